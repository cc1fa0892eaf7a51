/*
 * Hands the nickname in its params to the repository unchanged, with no trimming or checks here,
 * and returns the repository's ApiResult.
 */
package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository

/**
 * Changes the user's nickname.
 */
class UpdateNicknameUseCase(private val repo: AuthRepository) : UseCase<ApiResult<Unit>, UpdateNicknameUseCase.UpdateNicknameParams> {
    override suspend fun execute(params: UpdateNicknameParams) = repo.updateNickname(params.nickname)

    data class UpdateNicknameParams(val nickname: String) : UseCase.UseCaseParams
}
