/*
 * Shows an array of BottomSheetMenuItem as a fully expanded bottom sheet of tappable rows and
 * reports the chosen item to a listener. onCreateView inflates one TextView per item and gives it
 * the item's viewId, and every row shares one click listener. onCreateDialog builds the themed
 * dialog, whose show listener expands the sheet to screen height. A row tap looks the item back up
 * by view id, calls the callback and then dismisses, while the cancel button only dismisses.
 */
package app.ui.menu

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.databinding.MenuBottomSheetBinding
import app.flowbinding.getThemeColor
import app.flowbinding.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `fun`.tickle.app.R

class BottomSheetMenuDialog(
    val items: Array<BottomSheetMenuItem>,
    private val callback: OnMenuItemSelectedListener
) : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MenuBottomSheetBinding
        private set

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Commits with state loss allowed, so the dialog can be added even after the host has saved
     * its state.
     */
    fun showAllowingStateLoss(manager: FragmentManager) {
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MenuBottomSheetBinding.inflate(inflater, container, false)
        binding.cancelButton.setOnClickListener { this.onCancelClick(it) }
        val clickListener = View.OnClickListener { this.onItemClick(it) }
        for (item in items) {
            val actionViewItem = LayoutInflater.from(requireContext())
                .inflate(R.layout.menu_bottom_sheet_item, binding.itemsContainer, false) as TextView
            // The generated viewId is the only link from a clicked row back to its item in
            // onItemClick.
            actionViewItem.id = item.viewId
            // item.title is a string resource id, rendered as HTML rather than plain text.
            actionViewItem.setHtmlText(
                requireContext().getString(item.title)
            )
            actionViewItem.setTextColor(
                requireContext().getThemeColor(
                    item.color
                )
            )
            // The icon is drawn on the start side; a resource id of 0 shows no icon.
            actionViewItem.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
            actionViewItem.setOnClickListener(clickListener)
            binding.itemsContainer.addView(actionViewItem)
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.BaseBottomSheetDialog
        )
        dialog.setOnShowListener { this.onShow(it) }
        return dialog
    }

    private fun onShow(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // A peek height equal to the screen height, together with STATE_EXPANDED, opens the
            // sheet fully rather than at a partial height.
            behavior.setPeekHeight(resources.displayMetrics.heightPixels)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun onCancelClick(ignoredV: View?) {
        dismiss()
    }

    private fun onItemClick(view: View?) {
        // A null view matches no item, so the callback is skipped but the dialog still closes.
        val targetItem =
            items.firstOrNull { item: BottomSheetMenuItem -> view != null && item.viewId == view.id }
        targetItem?.let { callback.onItemSelected(it) }
        dismiss()
    }

    interface OnMenuItemSelectedListener {
        fun onItemSelected(item: BottomSheetMenuItem)
    }

    companion object {
        /**
         * Used by both show methods, so either path registers the fragment under the same tag.
         */
        private const val TAG: String = "BottomSheetMenu"
    }
}
