/*
 * Passes the user id in BlockUserParams to the repository's block call and returns its ApiResult
 * unchanged.
 */
package app.profile.usecase

import app.common.usecase.UseCase
import app.data.api.ApiResult
import app.domain.AuthRepository

/**
 * Blocks a user: their memes leave the feed.
 */
class BlockUserUseCase(private val repo: AuthRepository) : UseCase<ApiResult<Unit>, BlockUserUseCase.BlockUserParams> {
    override suspend fun execute(params: BlockUserParams) = repo.blockUser(params.id)

    data class BlockUserParams(val id: String) : UseCase.UseCaseParams
}
