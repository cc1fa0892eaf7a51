/*
 * Passes the value built by the parameters' requestMyData() to the repository's requestMyData,
 * returning Unit after that call finishes.
 */
package app.domain.usecases.auth

import app.domain.AuthRepository
import app.domain.contracts.RequestMyDataContract

class RequestMyDataUseCase(private val repo: AuthRepository) : RequestMyDataContract {

    override suspend operator fun invoke(params: RequestMyDataContract.RequestMyDataParams): Unit {
        repo.requestMyData(params.requestMyData())
        return Unit
    }
}
