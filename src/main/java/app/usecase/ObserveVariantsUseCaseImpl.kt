/*
 * Implements ObserveMemeList by returning the repository's getLikedMemes result directly; the
 * NoParams argument is not used.
 */
package app.usecase

import app.common.usecase.UseCase
import app.like.usecase.ObserveMemeList
import app.domain.AuthRepository

class ObserveVariantsUseCaseImpl(
    private val repo: AuthRepository
) : ObserveMemeList {
    override suspend fun execute(params: UseCase.NoParams) = repo.getLikedMemes()
}
