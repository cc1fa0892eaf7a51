package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository

/**
 * Sets the user's avatar from the avatar kit.
 */
class ConnectBitmojiAvatarUseCase(private val repo: AuthRepository) : UseCase<ApiResult<Unit>, UseCase.NoParams> {
    override suspend fun execute(params: UseCase.NoParams) = repo.connectBitmojiAvatar()
}
