/*
 * An invoke operator lets callers use this source like a function; it forwards the request to the
 * repository.
 */
package app.report.source

import app.domain.AuthRepository
import app.profile.FeedbackRequest

/**
 * Sends the user's feedback.
 */
class FeedbackMessageSource(private val repo: AuthRepository) {
    suspend operator fun invoke(request: FeedbackRequest) = repo.sendFeedback(request)
}
