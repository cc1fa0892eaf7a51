/*
 * Outcome of sending a FeedbackRequest: success keeps the request, and failure keeps it along with
 * the throwable.
 */
package com.talvelor.app.ui.support.feedback

import app.profile.FeedbackRequest

sealed class SendResult {
    data class SendMessageSuccess(val message: FeedbackRequest) : SendResult()

    data class SendMessageFailure(val message: FeedbackRequest, val throwable: Throwable) :
        SendResult()
}
