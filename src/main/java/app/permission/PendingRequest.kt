/*
 * Holds a permission request with its code and callbacks; equality and hashing use only the
 * permission set, so same-permission requests match despite differing codes.
 */
package app.permission

import com.afollestad.assent.Permission
import com.afollestad.assent.AssentResult

internal data class PendingRequest(
        val permissions: Set<Permission>,
        var requestCode: Int,
        val callbacks: MutableList<(AssentResult) -> Unit>) {

    override fun equals(other: Any?): Boolean =
            other != null &&
                    other is PendingRequest &&
                    permissions == other.permissions

    override fun hashCode(): Int = permissions.hashCode()
}
