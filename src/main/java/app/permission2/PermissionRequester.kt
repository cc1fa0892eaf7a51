package app.permission2

import la.Callback1
import app.permission.Permission

abstract class PermissionRequester {
    fun requestPermissions(permissions: Array<Permission>, requestCode: Int, requestHandler: Callback1) {
        throw NullPointerException()
    }
    fun withTag(tag: Any): PermissionRequester {
        throw NullPointerException()
    }
}
