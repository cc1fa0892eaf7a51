/*
 * Implements ObserveMemes by returning the repository's observeMemeUpdates result directly; the
 * NoParams argument is not used.
 */
package app.usecase

import app.common.usecase.UseCase
import app.like.usecase.ObserveMemes
import app.domain.AuthRepository

class ObserveFlowUseCaseImpl(
    private val repo: AuthRepository
) : ObserveMemes {
    override suspend fun execute(params: UseCase.NoParams) = repo.observeMemeUpdates()
}
