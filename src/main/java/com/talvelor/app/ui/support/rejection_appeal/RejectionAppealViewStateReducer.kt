/*
 * Reducers that build the appeal's next ViewState by copy; ErrorsChanged swaps in a new error set,
 * and SendStatus steps the loading and send-error flags.
 */
package com.talvelor.app.ui.support.rejection_appeal

import app.profile.RejectionAppeal
import app.support.SupportError

sealed class RejectionAppealViewStateReducer {
    abstract fun reduce(viewState: ViewState): ViewState

    data class ErrorsChanged(val errors: Set<SupportError>) : RejectionAppealViewStateReducer() {
        override fun reduce(viewState: ViewState): ViewState =
            viewState.copy(errors = errors)
    }

    sealed class SendStatus : RejectionAppealViewStateReducer() {
        object Sending : SendStatus()

        data class SendMessageSuccess(val appeal: RejectionAppeal) : SendStatus()

        data class SendMessageFailure(val appeal: RejectionAppeal, val throwable: Throwable) :
            SendStatus()

        /**
         * Sending sets loading and clears the send error; either result stops loading, and only
         * failure sets isSendError. For example, Sending followed by SendMessageFailure gives
         * isLoading=false and isSendError=true.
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
