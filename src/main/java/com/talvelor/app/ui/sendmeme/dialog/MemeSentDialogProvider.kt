/*
 * Supplies, as a no-argument function, a new message dialog saying the meme was sent, with an
 * illustration, each time it is invoked.
 */
package com.talvelor.app.ui.sendmeme.dialog

import androidx.fragment.app.DialogFragment
import com.talvelor.app.ui.common.MessageDialogFragment
import `fun`.tickle.app.R

object MemeSentDialogProvider : () -> DialogFragment {
    override fun invoke(): DialogFragment {
        return MessageDialogFragment.newInstance(R.string.your_meme_sent, R.drawable.ic_illustration_bustedmeme)
    }
}
