/*
 * Feedback view state: a set of validation errors plus a loading flag and a send-error flag.
 */
package com.talvelor.app.ui.support.feedback

import app.support.SupportError

data class ViewState(
    val errors: Set<SupportError>,
    val isLoading: Boolean,
    val isSendError: Boolean
) {
    companion object {
        fun initialState(): ViewState =
            ViewState(
                errors = setOf(SupportError.INVALID_EMAIL_ADDRESS, SupportError.FEEDBACK_EMPTY),
                isLoading = false,
                isSendError = false
            )
    }
}
