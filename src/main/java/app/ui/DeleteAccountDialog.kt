package app.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.databinding.DialogDeleteAccountBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.core.os.bundleOf
import com.talvelor.app.ui.common.BaseDialogFragment
import `fun`.tickle.app.R

/**
 * Shows a full-height bottom sheet asking the user to confirm account deletion and reports the
 * choice as a fragment result. The view binding is created in onCreateView, and the click
 * listeners are attached only when the dialog is shown, by which point the binding is set. Each
 * button posts a boolean under one request key and then dismisses the dialog, so a caller
 * registered for that key gets exactly one answer per click.
 */
class DeleteAccountDialog : BaseDialogFragment() {

    private lateinit var binding: DialogDeleteAccountBinding

    companion object {
        /**
         * Both keys are private, so a result listener must use the same literal strings to receive
         * the answer.
         */
        private const val DELETE_ACCOUNT_REQUEST_KEY = "delete_account_request"
        private const val DELETE_ACCOUNT_RESULT_KEY = "delete_account_result"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BaseBottomSheetDialog).apply {

            // Making the window and the sheet container transparent lets the layout's own
            // background and shape show instead of the default sheet surface.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The sheet's container view exists only once the dialog is shown, so it is looked up
            // and set up here rather than when the dialog is built.
            setOnShowListener {

                it as BottomSheetDialog
                val bottomSheet =
                    it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

                bottomSheet?.let {

                    val behavior = BottomSheetBehavior.from(it)
                    // A peek height equal to the full screen height, together with the expanded
                    // state, makes the sheet open at full height instead of stopping at a partial
                    // peek.
                    behavior.setPeekHeight(resources.displayMetrics.heightPixels)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

                    it.setBackgroundResource(android.R.color.transparent)
                }

                binding.cancelButton.setOnClickListener(::onCancelClick)
                binding.confirmButton.setOnClickListener(::onConfirmClick)
            }
        }
    }

    private fun onCancelClick(view: View) {
        // The result is posted before dismiss() is called, so a listener gets false for cancel.
        setFragmentResult(
            DELETE_ACCOUNT_REQUEST_KEY,
            bundleOf(
                DELETE_ACCOUNT_RESULT_KEY to false
            )
        )
        dismiss()
    }

    /**
     * Posts true before dismissing, mirroring the cancel path.
     */
    private fun onConfirmClick(view: View) {
        setFragmentResult(
            DELETE_ACCOUNT_REQUEST_KEY,
            bundleOf(
                DELETE_ACCOUNT_RESULT_KEY to true
            )
        )
        dismiss()
    }
}
