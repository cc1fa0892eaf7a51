/*
 * Report screen state; initialState starts neither loading nor showing a send error.
 */
package com.talvelor.app.ui.reportmeme

data class ViewState(
    val isLoading: Boolean,
    val isSendError: Boolean
) {
    companion object {
        fun initialState() = ViewState(isLoading = false, isSendError = false)
    }
}
