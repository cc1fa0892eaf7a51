package app.domain.contracts

import app.common.usecase.UseCase

/**
 * Clears the local caches; the implementation overrides invoke, which execute calls.
 */
interface ClearCacheContract : UseCase<Unit, UseCase.NoParams> {
    override suspend fun execute(params: UseCase.NoParams) = invoke(params)
}
