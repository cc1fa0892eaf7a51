package com.talvelor.app.form

import base.RequestState
import com.talvelor.app.ui.requestdata.FormError

/**
 * One change to the data request screen's state; [reduce] gives the next state and leaves the
 * given one as it is.
 */
sealed class PartialChange<out T> {
    abstract fun reduce(state: RequestState): RequestState

    /** Replaces the whole error set. */
    data class ErrorsChanged<T>(val errors: Set<FormError>) : PartialChange<T>() {
        override fun reduce(state: RequestState): RequestState = state.copy(validationErrors = errors)
    }

    sealed class SubmitChange<out T> : PartialChange<T>() {
        object Started : SubmitChange<Nothing>()

        data class Success<T>(val value: T) : SubmitChange<T>()

        data class Failure<T>(val value: T, val error: Throwable) : SubmitChange<T>()

        override fun reduce(state: RequestState): RequestState = when (this) {
            Started -> state.copy(isLoading = true, hasError = false)
            is Success -> state.copy(isLoading = false, hasError = false)
            is Failure -> state.copy(isLoading = false, hasError = true)
        }
    }
}
