/*
 * Implements FetchMemeSet by returning the repository's loadNextDose result; the NoParams argument
 * is not used.
 */
package app.usecase

import app.common.usecase.UseCase
import app.like.usecase.FetchMemeSet
import app.domain.AuthRepository

class GetSetResultUseCaseImpl(
    private val repo: AuthRepository
) : FetchMemeSet {
    override suspend fun execute(params: UseCase.NoParams) = repo.loadNextDose()
}
