/*
 * Holds one menu row's title string resource, icon, theme color and id, plus a view id generated
 * at construction so BottomSheetMenuDialog can map clicks back to it.
 */
package app.ui.menu

import android.view.View

class BottomSheetMenuItem {
    /**
     * Each instance gets a distinct id, and equals and hashCode leave it out, so two equal items
     * still carry different view ids.
     */
    val viewId: Int = View.generateViewId()
    val title: Int
    val icon: Int
    val id: String
    val color: Int

    constructor(title: Int, icon: Int, color: Int, id: String) {
        this.title = title
        this.icon = icon
        this.color = color
        this.id = id
    }

    override fun toString(): String {
        return "BottomSheetMenuItem(title=" + title + ", icon=" + icon + ", color=" + color + ", id=" + id + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BottomSheetMenuItem

        if (title != other.title) return false
        if (icon != other.icon) return false
        if (color != other.color) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title
        result = 31 * result + icon
        result = 31 * result + color
        result = 31 * result + id.hashCode()
        return result
    }

    companion object
}
