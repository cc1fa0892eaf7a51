package media

/**
 * Marks the places where the send-meme flow meets an unreadable picture; the errors themselves go
 * to Crashlytics.
 */
object ErrorLogger
