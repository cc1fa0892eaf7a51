package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Keeps the bottom bar's current tab across configuration changes and process death. */
class NavigationViewModel(private val handle: SavedStateHandle) : ViewModel() {
    var selectedTab: Int?
        get() = handle.get<Int>(KEY_SELECTED_TAB)
        set(value) = handle.set(KEY_SELECTED_TAB, value)

    private companion object {
        const val KEY_SELECTED_TAB = "selected_tab"
    }
}
