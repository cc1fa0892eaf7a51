/*
 * Declares an abstract requester taking permissions, a request code and an assent callback, plus a
 * withTag method returning another requester.
 */
package app.permission2

import com.afollestad.assent.Callback
import com.afollestad.assent.Permission

abstract class PermissionRequester {
    fun requestPermissions(permissions: Array<Permission>, requestCode: Int, requestHandler: Callback) {
        throw NullPointerException()
    }
    fun withTag(tag: Any): PermissionRequester {
        throw NullPointerException()
    }
}
