/*
 * Supplies a new progress dialog fragment each time it is invoked, usable wherever a dialog
 * provider function is expected.
 */
package com.talvelor.app.ui.sendmeme.dialog

import androidx.fragment.app.DialogFragment
import com.talvelor.app.ui.common.ProgressDialogFragment

object ProgressDialogProvider : () -> DialogFragment {
    override fun invoke(): DialogFragment {
        return ProgressDialogFragment.newInstance()
    }
}
