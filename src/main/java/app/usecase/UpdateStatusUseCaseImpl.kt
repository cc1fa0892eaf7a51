/*
 * Implements CheckMemeState by passing the meme and screen source to the repository's sendLike,
 * returning its Boolean result.
 */
package app.usecase

import app.like.usecase.CheckMemeState
import app.domain.AuthRepository

class UpdateStatusUseCaseImpl(
    private val repo: AuthRepository
) : CheckMemeState {
    override suspend fun execute(params: CheckMemeState.Params): Boolean = repo.sendLike(params.meme, params.screenSource)
}
