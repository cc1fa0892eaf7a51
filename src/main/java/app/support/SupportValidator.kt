package app.support

import androidx.core.util.PatternsCompat

/**
 * Validates support message form fields.
 */
object SupportValidator {

    /**
     * Validate user's email address.
     *
     * @return set with [SupportError.INVALID_EMAIL_ADDRESS] if [email] is `null` or doesn't match the email pattern, empty set otherwise.
     */
    fun validateEmail(email: String?): Set<SupportError> {
        // A new set is built on each call; an empty set means the address passed.
        return mutableSetOf<SupportError>().apply {
            if (email == null || !PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
                add(SupportError.INVALID_EMAIL_ADDRESS)
            }
        }
    }

    /**
     * Validate user's feedback.
     *
     * @return set with [SupportError.FEEDBACK_EMPTY] if [feedback] is `null` or blank, empty set otherwise.
     */
    fun validateFeedback(feedback: String?): Set<SupportError> {
        return mutableSetOf<SupportError>().apply {
            // Whitespace-only input such as "   " counts as empty, the same as null or "".
            if (feedback == null || feedback.isBlank()) {
                add(SupportError.FEEDBACK_EMPTY)
            }
        }
    }

    /**
     * Holds the entered field values together with the errors collected for them.
     */
    data class SupportMessageForm(
        val errors: Set<SupportError>,
        val email: String,
        val message: String
    )
}
