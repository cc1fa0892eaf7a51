/*
 * Maps each ApiResult from a page fetch to a RequestNextPageAction for the wrapped collector;
 * every branch attaches the LiveData from loadLikedMemes, so downstream receives the memes list
 * whether or not the fetch succeeded.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.data.api.ApiResult
import app.data.api.ApiResult.ApiError
import app.data.api.ApiResult.ApiSuccess
import app.memes.MemeListAction.RequestNextPageAction
import app.memes.MemeListAction.RequestNextPageAction.RequestNextPageFailureAction
import app.memes.MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import kotlinx.coroutines.flow.FlowCollector
import `fun`.tickle.app.R

class ResultMappingCollector(
    private val collector: FlowCollector<RequestNextPageAction>,
    private val model: LikedMemesViewModel
) : FlowCollector<ApiResult<PagedMemesResponse<Meme>>> {

    /**
     * On ApiSuccess, reachedLastPage is copied from isReachedLastPage of the response data, so a
     * last page response marks the list as finished.
     */
    override suspend fun emit(
        value: ApiResult<PagedMemesResponse<Meme>>
    ) = collector.emit(
        when (value) {
            is ApiSuccess -> RequestNextPageSuccessAction(
                memes = model.interactor.loadLikedMemes(),
                reachedLastPage = value.data.isReachedLastPage
            )
            is ApiError -> when (value.code) {
                // Error code 103 becomes a success action without reachedLastPage, so it keeps the
                // constructor default; any other code, for example 500, becomes a failure action
                // with failed_to_load and a new Throwable that has no message or cause.
                103 -> RequestNextPageSuccessAction(
                    memes = model.interactor.loadLikedMemes()
                )
                else -> RequestNextPageFailureAction(
                    memes = model.interactor.loadLikedMemes(),
                    errorDescriptionResId = R.string.failed_to_load,
                    error = Throwable()
                )
            }
        }
    )
}
