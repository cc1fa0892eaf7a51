package app.usecase

import app.like.usecase.ReportMeme
import repository.AuthRepository

class UpdateRatingUseCaseImpl(
    private val repo: AuthRepository
) : ReportMeme {
    /**
     * Returns the repository's Boolean as is; nothing here retries or catches.
     */
    override suspend fun execute(params: ReportMeme.Params): Boolean = repo.reportMeme(params.meme, params.screenSource)
}
