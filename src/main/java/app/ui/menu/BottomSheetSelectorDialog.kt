/*
 * Shows a list of BottomSheetSelectorItem as a fully expanded bottom sheet in which selected rows
 * carry a trailing checkmark. It follows the same flow as the menu dialog. onCreateView builds one
 * TextView per item, onCreateDialog sets a show listener that expands the sheet, and a row tap
 * reports the item and dismisses. Unlike the menu, each row uses the caller's item id directly as
 * its view id and shows the title as plain text.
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `fun`.tickle.app.R

class BottomSheetSelectorDialog(
    private val items: Array<BottomSheetSelectorItem>,
    private val callback: OnSelectorItemSelectedListener
) : BottomSheetDialogFragment() {
    private lateinit var binding: MenuBottomSheetBinding

    fun show(manager: FragmentManager) {
        show(manager, TAG)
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
                .inflate(
                    R.layout.menu_bottom_sheet_selector_item,
                    binding.itemsContainer,
                    false
                ) as TextView
            // The view id comes from the caller, so if two items share an id, a tap on either one
            // resolves to the earlier item.
            actionViewItem.id = item.id
            actionViewItem.text = item.title
            // The checkmark goes in the end slot; 0 leaves unselected rows without a drawable.
            actionViewItem.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (item.selected) R.drawable.ic_checkmark else 0,
                0
            )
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
            // Peek height set to the screen height plus the expanded state keeps the sheet from
            // stopping half open; the transparent background lets the layout's own background
            // show.
            behavior.setPeekHeight(resources.displayMetrics.heightPixels)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }

    private fun onCancelClick(ignoredV: View?) {
        dismiss()
    }

    private fun onItemClick(view: View?) {
        // When the view is null, no item is looked up, but dismiss still runs.
        view?.let {
            val targetItem =
                items.firstOrNull { item: BottomSheetSelectorItem -> item.id == view.id }
            targetItem?.let { callback.onItemSelected(it) }
        }
        dismiss()
    }

    interface OnSelectorItemSelectedListener {
        /**
         * The parameter is nullable, but onItemClick only ever passes a matched, non-null item.
         */
        fun onItemSelected(item: BottomSheetSelectorItem?)
    }

    companion object {
        private const val TAG: String = "BottomSheetMenuSelector"
    }
}
