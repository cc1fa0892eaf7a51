package app.usecase

import app.like.usecase.GetProfileCategories
import repository.AuthRepository

class GetProfileRatingsUseCaseImpl(
    private val repo: AuthRepository
) : GetProfileCategories {
    /**
     * Forwards shouldRefetch unchanged, leaving the refetch decision to the repository.
     */
    override suspend fun execute(params: GetProfileCategories.Params) = repo.getProfileCategories(params.shouldRefetch)
}
