/*
 * Implements GetProfileMemes by passing the params' shouldRefetch flag to the repository's
 * requestLikedMemes and returning its result.
 */
package app.usecase

import app.like.usecase.GetProfileMemes
import app.domain.AuthRepository

class GetProfileItemsUseCaseImpl(
    private val repo: AuthRepository
) : GetProfileMemes {
    override suspend fun execute(params: GetProfileMemes.Params) = repo.requestLikedMemes(params.shouldRefetch)
}
