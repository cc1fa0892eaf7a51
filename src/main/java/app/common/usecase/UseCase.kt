/*
 * Declares a suspending callable contract taking a parameter object, with invoke delegating to
 * execute and defaulting to NoParams.
 */
package app.common.usecase

interface UseCase<out Result,
        Params : UseCase.UseCaseParams> {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(params: Params = NoParams() as Params): Result = execute(params)

    suspend fun execute(params: Params): Result

    class NoParams: UseCaseParams

    interface UseCaseParams
}
