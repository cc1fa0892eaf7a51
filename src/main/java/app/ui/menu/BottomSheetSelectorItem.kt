/*
 * Value holder for one selector row: id becomes the row's view id, title its text, and selected
 * its checkmark, with equality covering all three.
 */
package app.ui.menu

class BottomSheetSelectorItem(val id: Int, val title: String, val selected: Boolean) {

    override fun toString(): String {
        return "BottomSheetMenuSelectorItem(id=$id, title=$title, selected=$selected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as BottomSheetSelectorItem

        if (id != other.id) return false
        if (title != other.title) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        // For example, id 2 and selected true hash to 31 × (62 + title hash) + 1.
        result = 31 * result + if (selected) 1 else 0
        return result
    }
}
