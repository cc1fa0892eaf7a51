package base

import com.talvelor.app.ui.requestdata.FormError

/**
 * The data request screen's state: a send in progress, the last send failed, and the form's
 * current field errors.
 */
data class RequestState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val validationErrors: Set<FormError>
) {
    companion object {
        /**
         * Both fields start empty, so the form starts with both errors and the button disabled.
         */
        val initial = RequestState(
            isLoading = false,
            hasError = false,
            validationErrors = setOf(FormError.INVALID_EMAIL_ADDRESS, FormError.NAME_EMPTY)
        )
    }
}
