/*
 * A bottom sheet explains why one of the user's own memes was rejected. It marks the matching
 * reason row and, when the rejection carries a duplicate URL, shows that duplicate image.
 * newInstance stores the MyMeme in the arguments, and onViewCreated reads it back before wiring
 * the close and appeal buttons. Tapping the appeal button logs analytics, navigates the parent
 * fragment to the appeal screen with the meme id, then dismisses. Dialog setup matches
 * ConfirmBottomSheet: a transparent window and a sheet expanded to full screen height once shown.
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
import app.analytics.AnalyticsTracker
import app.databinding.DialogRejectionReasonBinding
import app.flowbinding.getThemeColor
import app.flowbinding.loadMemeFitWidth
import app.flowbinding.loadUrlWithKey
import app.flowbinding.setVisible
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealFragmentArgs
import com.talvelor.app.ui.view.ReportReason
import `fun`.tickle.app.R
import javax.inject.Inject

class DuplicateMemeSheet : HiltBottomSheetFragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker
    private lateinit var binding: DialogRejectionReasonBinding

    companion object {
        /**
         * The meme goes into arguments under "args_meme", the same key onViewCreated reads, so it
         * is available whenever the view is built.
         */
        fun newInstance(meme: MyMeme) = DuplicateMemeSheet().apply {
            arguments = Bundle().apply { putSerializable("args_meme", meme) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogRejectionReasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is to non-null MyMeme, so if the "args_meme" argument is absent this throws
        // before any view is bound.
        val meme = arguments?.getSerializable("args_meme") as MyMeme

        binding.backBtn.setOnClickListener { onCloseClicked(it) }
        binding.disagreeBtn.setOnClickListener { onAppealClicked(meme, it) }

        with(binding) {
            // MEME_DUPLICATE picks the duplicate row and NOT_MEME the photo row. Any other reason,
            // including a null state or reason, falls to the appropriate-content row.
            val sourceView = when (meme.state?.reason) {
                ReportReason.MEME_DUPLICATE -> binding.rejectionItemDuplicate
                ReportReason.NOT_MEME -> binding.rejectionItemPhoto
                else -> binding.rejectionItemAppropriateContent
            }
            // The divider, hint and image share one condition, so they are shown or hidden
            // together.
            dividerDuplicateImage.setVisible(meme.state?.duplicateUrl != null)
            duplicateHint.setVisible(meme.state?.duplicateUrl != null)
            duplicateImageView.setVisible(meme.state?.duplicateUrl != null)
            meme.state?.duplicateUrl?.let {
                Glide.with(duplicateImageView)
                    .asBitmap()
                    .loadMemeFitWidth(meme)
                    // Keyed by the duplicate's own URL: the user's meme is cached under its image id.
                    .loadUrlWithKey(it)
                    .into(binding.duplicateImageView)
            }

            // Only the chosen row gets the rejection icon at its start and the attention colour.
            // Icon ids of 0 leave the other three sides empty.
            sourceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejection, 0, 0, 0)
            sourceView.setTextColor(requireContext().getThemeColor(R.attr.kekTextColorAttention))
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onAppealClicked(meme: MyMeme, v: View) {
        analytics.onDisagreeClicked()
        // If there is no parent fragment, nothing is navigated, but the sheet is still dismissed
        // below.
        parentFragment?.findNavController()?.navigate(
            R.id.rejectionAppeal,
            RejectionAppealFragmentArgs(meme.memeId).toBundle()
        )
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog
        // The same expansion as ConfirmBottomSheet: peek set to the screen height and state forced
        // to expanded.
        d.findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                val screenHeight = resources.displayMetrics.heightPixels
                setPeekHeight(screenHeight)
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            it.setBackgroundResource(android.R.color.transparent)
        }
    }
}
