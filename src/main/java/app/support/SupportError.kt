package app.support

/**
 * Describes support errors.
 */
enum class SupportError {

    /**
     * Email must match the specified pattern.
     */
    INVALID_EMAIL_ADDRESS,

    /**
     * Message cannot be empty.
     */
    FEEDBACK_EMPTY
}
