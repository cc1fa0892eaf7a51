/*
 * Declares a suspending use case that returns an ApiResult holding a paged response of MyMeme
 * items, where the response itself may be null.
 */
package app.like.usecase

import app.data.api.ApiResult
import app.common.usecase.UseCase
import app.common.usecase.UseCase.UseCaseParams
import com.talvelor.app.ui.profile.PagedMemesResponse
import com.talvelor.app.domain.entity.MyMeme

interface GetProfileCategories : UseCase<ApiResult<PagedMemesResponse<MyMeme>?>, GetProfileCategories.Params> {
    override suspend fun execute(params: Params): ApiResult<PagedMemesResponse<MyMeme>?>

    /**
     * shouldRefetch is false whenever the caller omits it.
     */
    data class Params(val shouldRefetch: Boolean = false) : UseCaseParams
}
