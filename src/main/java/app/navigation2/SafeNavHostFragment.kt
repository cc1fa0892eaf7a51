/*
 * NavHostFragment whose onDestroyView tolerates a missing NavController, plus a factory that
 * stores the graph id in its arguments.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment

class SafeNavHostFragment : NavHostFragment() {

    override fun onDestroyView() {
        try {
            super.onDestroyView()
        } catch (ex: IllegalStateException) {
            // Only the error about a missing NavController is swallowed.
            val message = ex.message
            // A null message is also swallowed; only a non-null message lacking this phrase is
            // rethrown.
            if (message != null && !message.contains("does not have a NavController set")) {
                throw ex
            }
        }
    }

    companion object {
        fun create(graphId: Int): NavHostFragment {
            return SafeNavHostFragment().apply {
                arguments =
                    Bundle().apply {
                        putInt("android-support-nav:fragment:graphId", graphId)
                    }
            }
        }
    }
}
