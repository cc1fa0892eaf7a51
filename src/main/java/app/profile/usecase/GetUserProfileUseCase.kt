package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository
import app.profile.UserProfile

/**
 * The signed-in user's own profile, fetched and stored.
 */
class GetUserProfileUseCase(private val repo: AuthRepository) : UseCase<ApiResult<UserProfile>, UseCase.NoParams> {
    override suspend fun execute(params: UseCase.NoParams) = repo.getUserProfile()
}
