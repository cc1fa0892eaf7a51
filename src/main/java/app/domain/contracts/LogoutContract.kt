package app.domain.contracts

import app.common.usecase.UseCase

/**
 * Ends the session on the server and locally; the implementation overrides invoke, which execute
 * calls.
 */
interface LogoutContract : UseCase<Unit, UseCase.NoParams> {
    override suspend fun execute(params: UseCase.NoParams) = invoke(params)
}
