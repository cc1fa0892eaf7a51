package com.talvelor.app.ui

import dialog.GalleryPermissionDialog
import p1.a_2
import p1.b_2
import p1.e_2
import p1.g_2

class PermissionDialogListener(
    private val permission: b_2,
    private val activity: MainActivity
) : GalleryPermissionDialog.Listener {

    override fun onDialogConfirmed() {
        // Only a permanent denial takes the other path, and any other state asks again.
        if (permission.a(g_2.WRITE_EXTERNAL_STORAGE) == e_2.PERMANENTLY_DENIED) {
            a_2.c(activity)
        } else {
            MainActivity.retryStoragePermission(activity)
        }
    }

    override fun onDialogDismissed() {

    }
}
