package tabs

import android.view.MenuItem

/** Told of every item picked on the bottom bar, the special (secondary) items included. */
fun interface OnTabSelectedListener {
    fun onTabSelected(item: MenuItem): Boolean
}
