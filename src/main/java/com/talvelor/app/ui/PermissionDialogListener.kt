/*
 * Handles the buttons of the gallery permission dialog: on confirm, a permanent storage denial
 * opens the system app details page, and any other result asks for the permission again; dismissal
 * does nothing.
 */
package com.talvelor.app.ui

import dialog.GalleryPermissionDialog
import com.afollestad.assent.AssentResult
import com.afollestad.assent.GrantResult
import com.afollestad.assent.Permission
import com.afollestad.assent.showSystemAppDetailsPage

class PermissionDialogListener(
    private val permission: AssentResult,
    private val activity: MainActivity
) : GalleryPermissionDialog.Listener {

    override fun onDialogConfirmed() {
        if (permission.get(Permission.WRITE_EXTERNAL_STORAGE) == GrantResult.PERMANENTLY_DENIED) {
            activity.showSystemAppDetailsPage()
        } else {
            MainActivity.retryStoragePermission(activity)
        }
    }

    override fun onDialogDismissed() {

    }
}
