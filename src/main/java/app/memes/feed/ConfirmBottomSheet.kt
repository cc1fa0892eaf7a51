/*
 * A bottom-sheet dialog asks the user to confirm a delete, and the caller's callback runs only
 * when the delete button is tapped. Callers show it through showWithCallback, which stores the
 * callback before calling show. onCreateDialog gives the window a transparent background and
 * attaches a show listener. When the sheet appears, that listener expands it to full screen
 * height.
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
import androidx.fragment.app.FragmentManager
import app.databinding.DialogDeleteMemeConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `fun`.tickle.app.R

class ConfirmBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: DialogDeleteMemeConfirmBinding
    /**
     * Held only in this field, not in the fragment arguments. When it is null, the delete button
     * just dismisses the sheet.
     */
    private var callback: ConfirmCallback? = null

    companion object {

    }

    interface ConfirmCallback {
        fun onConfirmed()
    }

    fun showWithCallback(fragmentManager: FragmentManager, tag: String?, callback: ConfirmCallback?) {
        // Set before show() so the callback is in place before any button can be tapped.
        this.callback = callback
        show(fragmentManager, tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogDeleteMemeConfirmBinding.inflate(inflater, container, false)
        binding.cancelBtn.setOnClickListener { onCloseClicked(it) }
        binding.deleteBtn.setOnClickListener { onConfirmClicked(it) }
        return binding.root
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onConfirmClicked(v: View) {
        // The callback runs before dismiss, while the fragment is still attached.
        callback?.onConfirmed()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        // A transparent window lets the inflated layout's own shape and background be the only
        // visible surface.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val d = di as BottomSheetDialog

        // design_bottom_sheet is the Material container that wraps the inflated view. If it is not
        // found, the sheet keeps its default peek and state.
        d.findViewById<View>(R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                val screenHeight = resources.displayMetrics.heightPixels
                // Peek equals full screen height, so a 2400 px tall screen gets a 2400 px peek and
                // no half-collapsed position is left.
                setPeekHeight(screenHeight)
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            it.setBackgroundResource(android.R.color.transparent)
        }
    }
}
