package com.talvelor.app.ui.reportmeme

sealed class ReportMemeChange {
    sealed class PartialStateChange : ReportMemeChange() {
        object Loading : PartialStateChange()
        object Success : PartialStateChange()

        data class SendMessageFailure(val throwable: Throwable) : PartialStateChange()

        /**
         * The copy arguments are positional, so they must match the order of ViewState's
         * first two properties.
         */
        override fun reduce(viewState: ViewState): ViewState = when (this) {
            Loading -> viewState.copy(true, false)
            is Success -> viewState.copy(false, false)
            is SendMessageFailure -> viewState.copy(false, true)
        }

    }

    abstract fun reduce(viewState: ViewState): ViewState
}
