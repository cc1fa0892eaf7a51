/*
 * Two extensions open a transaction on a fragment's child manager or an activity's support
 * manager, run the caller's action with a Context, commit, then flush pending transactions so
 * changes apply before returning.
 */
package app.permission

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/**
 * Perform fragment transaction on child fragment manager.
 */
internal fun Fragment.transactFragment(action: FragmentTransaction.(Context) -> Unit) {
    childFragmentManager.beginTransaction().apply {
        // Throws IllegalStateException when the fragment has no activity, before anything is
        // committed.
        action(activity ?: throw IllegalStateException("Fragment's activity is null."))
        commit()
    }

    childFragmentManager.executePendingTransactions()
}

/**
 * Perform fragment transaction on activity fragment manager.
 */
internal fun FragmentActivity.transactActivity(action: FragmentTransaction.(Context) -> Unit) =
    supportFragmentManager.let { manager ->
        manager.beginTransaction().apply {
            action(this@transactActivity)
            commit()
        }

        // The result is whether any pending transaction was executed.
        return@let manager.executePendingTransactions()
    }
