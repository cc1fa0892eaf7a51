/*
 * Implements MemeCommand by passing the params' meme to the repository's deleteMyMeme and
 * returning its result.
 */
package app.usecase

import app.like.usecase.MemeCommand
import app.domain.AuthRepository

class CheckAbTestUseCaseImpl(
    private val repo: AuthRepository
) : MemeCommand {
    override suspend fun execute(params: MemeCommand.Params) = repo.deleteMyMeme(params.meme)
}
