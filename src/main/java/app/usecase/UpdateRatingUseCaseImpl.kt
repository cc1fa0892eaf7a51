/*
 * Implements ReportMeme by passing the meme and screen source to the repository's sendUnlike,
 * returning its Boolean.
 */
package app.usecase

import app.like.usecase.ReportMeme
import app.domain.AuthRepository

class UpdateRatingUseCaseImpl(
    private val repo: AuthRepository
) : ReportMeme {
    override suspend fun execute(params: ReportMeme.Params): Boolean = repo.sendUnlike(params.meme, params.screenSource)
}
