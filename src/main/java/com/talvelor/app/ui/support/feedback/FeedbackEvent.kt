/*
 * Feedback events: a data-less Submit and two changes holding nullable strings.
 */
package com.talvelor.app.ui.support.feedback

sealed class FeedbackEvent {

    object Submit : FeedbackEvent()

    data class EmailChanged(val email: String?) : FeedbackEvent()

    data class MessageChanged(val message: String?) : FeedbackEvent()
}
