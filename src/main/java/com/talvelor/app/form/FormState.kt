package com.talvelor.app.form

import androidx.core.util.PatternsCompat
import com.talvelor.app.ui.requestdata.DataRequestType
import com.talvelor.app.ui.requestdata.FormError

/**
 * The data request form's latest values and the errors found in them.
 */
object FormState {

    data class Data(
        val errors: Set<FormError>,
        val email: String,
        val details: String,
        val name: String,
        val type: DataRequestType
    )

    /** [FormError.INVALID_EMAIL_ADDRESS] when [email] is null or not an email address. */
    fun validateEmail(email: String?): Set<FormError> =
        if (email == null || !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            setOf(FormError.INVALID_EMAIL_ADDRESS)
        } else {
            emptySet()
        }

    /** [FormError.NAME_EMPTY] when [name] is null or blank. */
    fun validateName(name: String?): Set<FormError> =
        if (name.isNullOrBlank()) setOf(FormError.NAME_EMPTY) else emptySet()
}
