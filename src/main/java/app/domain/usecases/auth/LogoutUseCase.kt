/*
 * Logs out through the authentication repository when invoked with no parameters, returning once
 * the repository call completes.
 */
package app.domain.usecases.auth

import app.domain.AuthRepository
import app.common.usecase.UseCase
import app.domain.contracts.LogoutContract

class LogoutUseCase(private val repo: AuthRepository) : LogoutContract {

    override suspend operator fun invoke(params: UseCase.NoParams): Unit {
        repo.logout()
        return Unit
    }
}
