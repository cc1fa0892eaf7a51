/*
 * Bottom sheet with confirm and cancel buttons. onCreateDialog builds a BottomSheetDialog with a
 * transparent window and hooks expandSheet to its show event, and onCreateView inflates the layout
 * and wires the two buttons. Each button dismisses the sheet first. It then reports RESULT_OK or
 * RESULT_CANCELED to the target fragment through onActivityResult with the stored request code.
 * Last, it logs the choice as true or false on the injected analytics tracker.
 */
package com.talvelor.app.ui.settings

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.databinding.ConfirmSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import `fun`.tickle.app.R
import javax.inject.Inject

@AndroidEntryPoint
class ConfirmBottomSheet : HiltBottomSheetFragment() {

    private lateinit var binding: ConfirmSheetBinding

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Runs when the dialog is shown. It finds the sheet container by the Material
     * design_bottom_sheet id and sets the peek height to the full screen height. It then opens the
     * sheet fully and makes its background transparent.
     */
    private fun expandSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        sheet?.let {
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.peekHeight = resources.displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            it.setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun confirmClick(view: View) {
        dismiss()
        // With no target fragment, no result is delivered, but the sheet still closes and the
        // analytics event still fires.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        analytics.onClearCacheClicked(true)
    }

    private fun cancelClick(view: View) {
        dismiss()
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        analytics.onClearCacheClicked(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmSheetBinding.inflate(inflater, container, false)
        binding.confirmBtn.setOnClickListener { confirmClick(it!!) }
        binding.cancelBtn.setOnClickListener { cancelClick(it!!) }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener(this::expandSheet)
        return dialog
    }

}
