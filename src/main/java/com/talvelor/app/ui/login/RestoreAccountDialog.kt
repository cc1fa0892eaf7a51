/*
 * Shows a bottom sheet asking whether to restore a deleted account, with the days left before
 * removal. newInstance puts the day count in the arguments. onCreateDialog builds a
 * BottomSheetDialog whose show listener expands the sheet, fills the hint and wires both buttons.
 * Each button posts a fragment result under REQUEST_KEY, with CONFIRM_RESULT_KEY set to true for
 * restore and false for cancel, and then dismisses. Closing the sheet any other way posts no
 * result.
 */
package com.talvelor.app.ui.login

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.databinding.RestoreAccountDialogBinding
import app.flowbinding.getColorHex
import app.flowbinding.setHtmlText
import `fun`.tickle.app.R

class RestoreAccountDialog : BaseRestoreAccountDialog() {

    /**
     * Set in onCreateView. configureDialog runs on show, which is after the view is inflated, so
     * it can use the binding.
     */
    private lateinit var binding: RestoreAccountDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RestoreAccountDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())

        // Clearing the window background here, and the sheet background below, leaves only the
        // inflated layout's own background visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener(this::configureDialog)

        return dialog
    }

    private fun configureDialog(di: DialogInterface) {
        // design_bottom_sheet is the Material sheet container. If it is not found, the expanding
        // and background clearing are skipped, but the text and buttons are still set up.
        val sheetInternal: View? =
            (di as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
        if (sheetInternal != null) {
            BottomSheetBehavior.from(sheetInternal).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Remove background drawable of the bottom sheet
            sheetInternal.setBackgroundResource(android.R.color.transparent)
        }

        // getInt gives 0 when the key is absent, for example if the dialog was created without
        // newInstance.
        val daysUntilRemove = requireArguments().getInt(DAYS_UNTIL_REMOVE_KEY)
        // The theme colour is resolved to a hex string so it can be formatted into the HTML text.
        val textColor = requireContext().getColorHex(R.attr.kekTextColorPurple)
        // With 7 days, the format arguments are the colour hex followed by 7.
        val deletedHint = getString(R.string.restore_you_deleted_your_account,
            textColor, daysUntilRemove)
        binding.deletedAccountHint.setHtmlText(deletedHint)

        binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding.restoreButton.setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        // Both buttons use the same request key, so the listener tells the choices apart only by
        // the Boolean.
        val result = bundleOf(RestoreAccountDialog.CONFIRM_RESULT_KEY to false)
        setFragmentResult(RestoreAccountDialog.REQUEST_KEY, result)
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val result = bundleOf(RestoreAccountDialog.CONFIRM_RESULT_KEY to true)
        setFragmentResult(RestoreAccountDialog.REQUEST_KEY, result)
        dismiss()
    }

    companion object {
        private const val DAYS_UNTIL_REMOVE_KEY = "DAYS_UNTIL_REMOVE"

        const val REQUEST_KEY = "restore_confirm_request"
        const val CONFIRM_RESULT_KEY = "confirm_result"

        fun newInstance(daysUntilRemove: Int) =
            RestoreAccountDialog().apply {
                arguments = bundleOf(DAYS_UNTIL_REMOVE_KEY to daysUntilRemove)
            }
    }
}
