package app.usecase

import app.like.usecase.CheckMemeState
import repository.AuthRepository

class UpdateStatusUseCaseImpl(
    private val repo: AuthRepository
) : CheckMemeState {
    /**
     * Returns the repository's Boolean unchanged; exceptions propagate to the caller.
     */
    override suspend fun execute(params: CheckMemeState.Params): Boolean = repo.checkMemeState(params.meme, params.screenSource)
}
