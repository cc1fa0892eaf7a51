/*
 * Implements GetMemeSet by returning the repository's getMemes result; the NoParams argument is
 * not used.
 */
package app.usecase

import app.common.usecase.UseCase
import app.like.usecase.GetMemeSet
import app.domain.AuthRepository

class GetFavoritesUseCaseImpl(
    private val repo: AuthRepository
) : GetMemeSet {
    override suspend fun execute(params: UseCase.NoParams) = repo.getMemes()
}
