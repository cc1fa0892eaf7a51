/*
 * Looks up another user's public profile by the userId in its params and returns the repository's
 * ApiResult as is; the use case keeps no state.
 */
package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository
import app.profile.PublicProfile

/**
 * Another user's public profile.
 */
class GetPublicProfileUseCase(private val repo: AuthRepository) : UseCase<ApiResult<PublicProfile>, GetPublicProfileUseCase.GetPublicProfileParams> {
    override suspend fun execute(params: GetPublicProfileParams) = repo.getPublicProfile(params.userId)

    data class GetPublicProfileParams(val userId: String) : UseCase.UseCaseParams
}
