/*
 * Supplies, as a no-argument function, a new message dialog built from the file-size error string
 * and an illustration each time it is invoked.
 */
package com.talvelor.app.ui.sendmeme.dialog

import androidx.fragment.app.DialogFragment
import com.talvelor.app.ui.common.MessageDialogFragment
import `fun`.tickle.app.R

object FileSizeErrorDialogProvider : () -> DialogFragment {
    override fun invoke(): DialogFragment {
        return MessageDialogFragment.newInstance(R.string.send_meme_error_file_size, R.drawable.ic_illustration_thug)
    }
}
