package app.navigation2

import androidx.fragment.app.FragmentManager

/**
 * Searches the entire back stack for the given name.
 */
fun hasBackStackEntry(fm: FragmentManager, name: String): Boolean = searchBackStack(fm, name)

/**
 * Searches the entire back stack for the given name.
 */
private fun searchBackStack(fm: FragmentManager, name: String): Boolean {
    val backStackCount = fm.backStackEntryCount
    // Scans from the bottom entry upward, and an empty back stack returns false.
    for (i in 0 until backStackCount) {
        if (fm.getBackStackEntryAt(i).name == name) {
            return true
        }
    }
    return false
}
