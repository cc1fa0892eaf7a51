package app.ui

import java.io.Serializable

/**
 * Serializable singleton states a bottom sheet can report, storable in a Bundle.
 */
sealed class SheetEvent : Serializable {
    object Opened : SheetEvent()
    object Expanded : SheetEvent()
    object Collapsed : SheetEvent()
    object Hidden : SheetEvent()
}
