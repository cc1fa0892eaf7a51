/*
 * Outcome of sending a RejectionAppeal: success keeps the appeal, and failure keeps it together
 * with the throwable.
 */
package com.talvelor.app.ui.support.rejection_appeal

import app.profile.RejectionAppeal

sealed class RejectionAppealResult {
    data class SendMessageSuccess(val message: RejectionAppeal) : RejectionAppealResult()

    data class SendMessageFailure(val message: RejectionAppeal, val throwable: Throwable) :
        RejectionAppealResult()
}
