package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository

/**
 * Deletes the user's account, then logs out.
 */
class DeleteAccountUseCase(private val repo: AuthRepository) : UseCase<ApiResult<Unit>, UseCase.NoParams> {
    override suspend fun execute(params: UseCase.NoParams) = repo.deleteAccount()
}
