package app.domain.contracts

import app.common.usecase.UseCase
import app.profile.RequestMyData

/**
 * Sends a data request; the implementation overrides invoke, which execute calls.
 */
interface RequestMyDataContract : UseCase<Unit, RequestMyDataContract.RequestMyDataParams> {
    override suspend fun execute(params: RequestMyDataParams) = invoke(params)

    class RequestMyDataParams(private val request: RequestMyData) : UseCase.UseCaseParams {
        fun requestMyData() = request
    }
}
