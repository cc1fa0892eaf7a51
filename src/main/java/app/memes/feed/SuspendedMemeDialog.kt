/*
 * Bottom-sheet dialog that explains why a meme was suspended and offers an appeal. newInstance
 * stores the meme as a serializable argument, and onViewCreated reads it back to build the reason
 * text and wire the back and appeal buttons. onCreateDialog makes the window transparent and, once
 * the dialog is shown, expands the sheet to the full screen height.
 */
package app.memes.feed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.databinding.DialogRejectionSuspendedReasonBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealFragmentArgs
import com.talvelor.app.ui.view.ReportReason
import `fun`.tickle.app.R

class SuspendedMemeDialog : HiltBottomSheetInjectFragment() {

    private lateinit var binding: DialogRejectionSuspendedReasonBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRejectionSuspendedReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = this.binding
        // The cast fails on null, so creating the dialog without newInstance, or without the
        // "args_meme" entry, makes this line throw.
        val meme = arguments?.getSerializable("args_meme") as MyMeme
        b.backBtn.setOnClickListener { v -> onCloseClicked(v) }
        b.disagreeBtn.setOnClickListener { v -> onAppealClicked(meme, v) }

        // A non-blank free-text otherReason wins over the enum reason. Otherwise the reason maps
        // to a string, and any value not listed falls back to the not-a-meme text. No state, or
        // neither field set, yields an empty string. For example, otherReason "  " with reason
        // SPAM shows the spam text.
        val moderationReason = meme.state?.let { state ->
            if (!state.otherReason.isNullOrBlank()) {
                state.otherReason
            } else if (state.reason != null) {
                when (state.reason) {
                    ReportReason.SPAM -> R.string.rejection_reason_spam
                    ReportReason.MEME_DUPLICATE -> R.string.rejection_reason_meme_duplicate
                    ReportReason.INSULT -> R.string.rejection_reason_insult
                    ReportReason.COPYRIGHT -> R.string.rejection_reason_copyright
                    else -> R.string.rejection_reason_not_meme
                }.let { getString(it) }
            } else null
        }.orEmpty()

        b.reason.text = getString(R.string.rejection_reason_suspended_reason, moderationReason)
    }

    private fun onCloseClicked(v: View) = dismiss()

    private fun onAppealClicked(meme: MyMeme, v: View) {
        // If there is no parent fragment, navigation is skipped but dismiss() still runs.
        val appealArguments = RejectionAppealFragmentArgs(meme.memeId).toBundle()
        val parent = this.parentFragment
        parent?.findNavController()?.navigate(R.id.rejectionAppeal, appealArguments)
        dismiss()
    }

    private fun configureBottomSheet(di: DialogInterface) {
        // If the sheet container is not found, the dialog keeps its default behavior and
        // background.
        val view = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        if (view != null) {
            BottomSheetBehavior.from(view).apply {
                // A peek height equal to the screen height, together with STATE_EXPANDED, makes
                // the sheet open fully instead of part way.
                peekHeight = resources.displayMetrics.heightPixels
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Clears the container's default background, matching the transparent window set in
            // onCreateDialog.
            view.setBackgroundResource(android.R.color.transparent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener { di -> configureBottomSheet(di) }
        return dialog
    }

    companion object {
        fun newInstance(meme: MyMeme): SuspendedMemeDialog {
            val dialog = SuspendedMemeDialog()
            val arguments = Bundle().apply {
                this.putSerializable("args_meme", meme)
            }
            dialog.arguments = arguments
            return dialog
        }
    }
}
