/*
 * Implements GetProfileCategories by passing the params' shouldRefetch flag to the repository's
 * requestMyMemes and returning its result.
 */
package app.usecase

import app.like.usecase.GetProfileCategories
import app.domain.AuthRepository

class GetProfileRatingsUseCaseImpl(
    private val repo: AuthRepository
) : GetProfileCategories {
    override suspend fun execute(params: GetProfileCategories.Params) = repo.requestMyMemes(params.shouldRefetch)
}
