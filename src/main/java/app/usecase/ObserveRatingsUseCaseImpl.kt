/*
 * Implements ObserveMemeCategories by returning the repository's getMyMemes result directly; the
 * NoParams argument is not used.
 */
package app.usecase

import app.common.usecase.UseCase
import app.like.usecase.ObserveMemeCategories
import app.domain.AuthRepository

class ObserveRatingsUseCaseImpl(
    private val repo: AuthRepository
) : ObserveMemeCategories {
    override suspend fun execute(params: UseCase.NoParams) = repo.getMyMemes()
}
