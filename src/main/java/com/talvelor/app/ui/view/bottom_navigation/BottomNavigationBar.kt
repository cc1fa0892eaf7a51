/*
 * Lays out a horizontal navigation bar that inflates a menu resource named in its styled
 * attributes and adds one BottomNavigationItemView per item, each with its menu item's id.
 * menuItems maps those ids back to menu items so views and items can be found from each other.
 * Items for which isMenuItemInRange is true use a special layout and fixed width; the rest share
 * the remaining width. selectItem routes a choice to the selected or reselected listener and moves
 * the selection, deselecting the previous view. The selected item's id is saved in SavedState and
 * reapplied on restore.
 */
package com.talvelor.app.ui.view.bottom_navigation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import app.flowbinding.isMenuItemInRange
import `fun`.tickle.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemReselectedListener
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
import widget.BottomNavigationItemView

@SuppressLint("RestrictedApi")
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Maps menu item id to menu item; views share these ids, so findViewById(itemId) finds an
     * item's view.
     */
    private val menuItems = ArrayMap<Int, MenuItem>()
    /**
     * The current regular item; selectItem never stores a special item here.
     */
    private var selectedItem: MenuItem? = null
    private var selectedListener: OnNavigationItemSelectedListener? = null
    private var reselectedListener: OnNavigationItemReselectedListener? = null

    var selectedItemId = 0
        set(value) {
            // Unknown ids and special items leave the field unchanged; otherwise the item's view
            // is clicked first and the id stored after.
            menuItems[value]?.let {
                if (isMenuItemInRange(it)) return@let
                findViewById<View>(menuItems[value]!!.itemId)!!.performClick()
                field = value
            }
        }

    init {
        isSaveEnabled = true
        isSaveFromParentEnabled = true
        orientation = HORIZONTAL

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.BottomNavigationBar)

        if (a.getBoolean(3, false)) {
            val id = a.getResourceId(0, 0)
            if (id != 0) {
                resources.getIntArray(id)
            }
        }

        // inflate the menu and add one item view per menu item
        val menuId = a.getResourceId(2, 0)
        if (menuId != 0) {
            val menu: Menu = MenuBuilder(context)
            val menuInflater = MenuInflater(context)
            menuInflater.inflate(menuId, menu)

            val itemCount = menu.size()
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    val menuItem = menu.getItem(i)

                    // Special items get their own layout; all others use the regular item layout.
                    val item = BottomNavigationItemView(context, attrs, if(isMenuItemInRange(menuItem))R.layout.bottom_navigation_special_item else R.layout.bottom_navigation_item)
                    item.id = menuItem.itemId
                    item.bind(menuItem)
                    // Regular items get width 0 and weight 1 to split the leftover width equally;
                    // e.g. a 360px bar with an 80px special item leaves 70px for each of four
                    // regular items.
                    val params = LayoutParams(
                        if(isMenuItemInRange(menuItem))  LayoutParams.WRAP_CONTENT else 0,
                        LayoutParams.MATCH_PARENT
                    )
                    params.weight = if(isMenuItemInRange(menuItem)) 0.0f else 1.0f
                    params.gravity = Gravity.CENTER
                    item.layoutParams = params
                    addView(item)

                    menuItems.put(menuItem.itemId, menuItem)
                }
            }

        }

        a.recycle()
    }

    /**
     * Special items always go to the selected listener and never change the selection.
     */
    fun selectItem(menuItem: MenuItem) {
        if (isMenuItemInRange(menuItem)) {
            selectedListener?.onNavigationItemSelected(menuItem)
        } else {
            // Choosing the current item again calls only the reselected listener and changes no
            // view.
            if (selectedItem == menuItem) {
                reselectedListener?.onNavigationItemReselected(menuItem)
            } else {
                // The listener runs before the previous view is deselected, and its return value
                // is ignored, so the selection moves whatever it returns.
                selectedListener?.onNavigationItemSelected(menuItem)

                if (selectedItem != null) {
                    findViewById<BottomNavigationItemView>(selectedItem!!.itemId)!!.deselect()
                }
                selectedItem = menuItem
            }
        }
    }

    /**
     * Carries the selected item's id through a Parcel; 0 stands for no selection.
     */
    class SavedState : BaseSavedState {
        var selectedItemId = 0

        constructor(superState: Parcelable) : super(superState)

        /**
         * Reads the id after the superclass reads its part, matching the order writeToParcel
         * writes them.
         */
        private constructor(source: Parcel) : super(source) {
            selectedItemId = source.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(selectedItemId)
        }

        companion object {
            /**
             * Exposed as a static field so the Parcelable machinery can find CREATOR.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState {
                        return SavedState(parcel)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When the superclass returns null, null is returned and the selection is not saved.
        if(superState !=null) {
            val savedState = SavedState(superState)
            savedState.selectedItemId = if (selectedItem != null) selectedItem!!.itemId else 0
            return savedState
        }
        return superState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)

        // Goes through the setter, so a known regular id also performs a click on its view before
        // the view is marked selected below.
        selectedItemId = state.selectedItemId
        // For id 0 or an id not in the menu this is null and no view is selected.
        selectedItem = menuItems[selectedItemId]
        if (selectedItem != null) {
            findViewById<BottomNavigationItemView>(selectedItem!!.itemId)!!.select(false)
        }
    }

    fun setHighlightedSpecialItem(highlighted: Boolean) {
        // Requires a child view with id sendMeme in this bar; the !! throws otherwise.
        findViewById<BottomNavigationItemView>(R.id.sendMeme)!!.setHighlighted(highlighted)
    }

    /**
     * Replaces any earlier listener; null stops selection callbacks.
     */
    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        this.selectedListener = listener
    }

    /**
     * Replaces any earlier listener; null stops reselection callbacks.
     */
    fun setOnNavigationItemReselectedListener(listener: OnNavigationItemReselectedListener?) {
        this.reselectedListener = listener
    }
}
