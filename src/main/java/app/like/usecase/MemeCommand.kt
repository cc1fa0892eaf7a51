/*
 * Declares a suspending use case that takes a single MyMeme and returns an ApiResult wrapping a
 * Boolean.
 */
package app.like.usecase

import app.data.api.ApiResult
import app.common.usecase.UseCase
import app.common.usecase.UseCase.UseCaseParams
import com.talvelor.app.domain.entity.MyMeme

interface MemeCommand : UseCase<ApiResult<Boolean>, MemeCommand.Params> {
    override suspend fun execute(params: Params): ApiResult<Boolean>

    data class Params(val meme: MyMeme) : UseCaseParams
}
