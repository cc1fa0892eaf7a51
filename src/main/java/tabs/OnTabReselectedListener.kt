package tabs

import android.view.MenuItem

/** Told when the bottom bar's current tab is picked again. */
fun interface OnTabReselectedListener {
    fun onTabReselected(item: MenuItem)
}
