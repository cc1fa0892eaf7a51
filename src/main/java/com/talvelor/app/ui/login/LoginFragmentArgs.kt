/*
 * Carries the login screen's single isTopLevel flag into and out of a Bundle under a key of the
 * same name. A Bundle without that key reads as false, which matches the constructor default, so
 * an empty Bundle and a default instance give the same args.
 */
package com.talvelor.app.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val isTopLevel : Boolean = false
) : NavArgs {
    @SuppressWarnings("unchecked")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isTopLevel", this.isTopLevel)
        return result
    }

    @SuppressWarnings("unchecked")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The class loader is set on the Bundle before any value is read from it.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __isTopLevel : Boolean
            if (bundle.containsKey("isTopLevel")) {
                __isTopLevel = bundle.getBoolean("isTopLevel")
            } else {
                __isTopLevel = false
            }
            return LoginFragmentArgs(__isTopLevel)
        }
    }
}
