/*
 * Validation errors for the data request form's email and name fields.
 */
package com.talvelor.app.ui.requestdata

enum class FormError {
    INVALID_EMAIL_ADDRESS,
    NAME_EMPTY
}
