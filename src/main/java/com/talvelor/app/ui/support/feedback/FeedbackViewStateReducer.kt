/*
 * Reducers that each turn one ViewState into the next with copy, leaving any field they don't set
 * unchanged; ErrorsChanged replaces the error set, and SendStatus moves the loading and send-error
 * flags through a send.
 */
package com.talvelor.app.ui.support.feedback

import app.profile.FeedbackRequest
import app.support.SupportError

sealed class FeedbackViewStateReducer {
    abstract fun reduce(viewState: ViewState): ViewState

    data class ErrorsChanged(val errors: Set<SupportError>) : FeedbackViewStateReducer() {
        override fun reduce(viewState: ViewState): ViewState =
            viewState.copy(errors = errors)
    }

    sealed class SendStatus : FeedbackViewStateReducer() {
        object Sending : SendStatus()

        data class SendMessageSuccess(val message: FeedbackRequest) : SendStatus()

        data class SendMessageFailure(val message: FeedbackRequest, val throwable: Throwable) :
            SendStatus()

        /**
         * Sending clears isSendError, so a retry hides the earlier failure until a new result
         * arrives.
         */
        override fun reduce(viewState: ViewState): ViewState =
            when (this) {
                Sending ->
                    viewState.copy(isLoading = true, isSendError = false)
                is SendMessageSuccess ->
                    viewState.copy(isLoading = false, isSendError = false)
                is SendMessageFailure ->
                    viewState.copy(isLoading = false, isSendError = true)
            }
    }
}
