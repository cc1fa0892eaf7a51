package app.report.source

import app.domain.AuthRepository
import app.profile.RejectionAppeal

/**
 * Sends an appeal against a meme's rejection.
 */
class AppealSource(private val repo: AuthRepository) {
    suspend operator fun invoke(request: RejectionAppeal) = repo.sendRejectionAppeal(request)
}
