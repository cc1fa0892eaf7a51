/*
 * Appeal events: Submit names the meme by memeId, and the email and message changes carry nullable
 * strings.
 */
package com.talvelor.app.ui.support.rejection_appeal

sealed class RejectionAppealEvent {

    data class Submit(val memeId: String) : RejectionAppealEvent()

    data class EmailChanged(val email: String?) : RejectionAppealEvent()

    data class MessageChanged(val message: String?) : RejectionAppealEvent()
}
