/*
 * Clears the authentication repository's cache when invoked with no parameters, finishing only
 * after the repository call returns.
 */
package app.domain.usecases.auth

import app.domain.AuthRepository
import app.common.usecase.UseCase
import app.domain.contracts.ClearCacheContract

class ClearCacheUseCase(private val repo: AuthRepository) : ClearCacheContract {

    override suspend operator fun invoke(params:UseCase.NoParams): Unit {
        repo.clearCache()
        return Unit
    }
}
