/*
 * Maps each page API result into a next-page action. A success carries the interactor's observed
 * memes and the response's last-page flag. An error carries the same memes, the failed_to_load
 * message and a new Throwable.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.data.api.ApiResult
import app.memes.MemeListAction
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class InitStateFlow constructor(
    private val source: Flow<ApiResult<PagedMemesResponse<Meme>>>,
    private val viewModel: LikedMemesViewModel
) : Flow<MemeListAction.RequestNextPageAction> {
    /**
     * Collection delegates to a mapped view of source, so each upstream result yields exactly one
     * action, and upstream exceptions propagate to the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<MemeListAction.RequestNextPageAction>) {
        source.map { result ->
            when (result) {
                is ApiResult.ApiSuccess -> {
                    MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction(
                        viewModel.interactor.observeMemes(),
                        result.data.isReachedLastPage
                    )
                }
                is ApiResult.ApiError -> {
                    // The error code is not inspected here, so every ApiError maps to this same
                    // failure action.
                    MemeListAction.RequestNextPageAction.RequestNextPageFailureAction(
                        viewModel.interactor.observeMemes(),
                        R.string.failed_to_load,
                        Throwable()
                    )
                }
            }
        }.collect(collector)
    }
}
