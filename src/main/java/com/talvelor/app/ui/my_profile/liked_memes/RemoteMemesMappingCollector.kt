/*
 * Receives each page API result and emits exactly one next-page action to the wrapped collector.
 * Successes and ApiErrors with code 103 both become success actions over the interactor's observed
 * memes. Any other error becomes a failure action with the failed_to_load message.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.data.api.ApiResult
import app.memes.MemeListAction
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.FlowCollector

class RemoteMemesMappingCollector constructor(
    private val collector: FlowCollector<MemeListAction.RequestNextPageAction>,
    private val viewModel: LikedMemesViewModel
) : FlowCollector<ApiResult<PagedMemesResponse<Meme>>> {
    override suspend fun emit(result: ApiResult<PagedMemesResponse<Meme>>) {
        val action = when (result) {
            is ApiResult.ApiSuccess -> {
                MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction(
                    viewModel.interactor.observeMemes(),
                    result.data.isReachedLastPage
                )
            }

            is ApiResult.ApiError -> {
                when (result.code) {
                    // An ApiError with code 103 produces a success action with isReachedLastPage
                    // false, so paging is not marked as finished.
                    103 -> {
                        MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction(
                            viewModel.interactor.observeMemes(),
                            false
                        )
                    }

                    else -> {
                        // Any other code, for example 500, lands here; the code itself is not
                        // carried into the action.
                        MemeListAction.RequestNextPageAction.RequestNextPageFailureAction(
                            viewModel.interactor.observeMemes(),
                            R.string.failed_to_load,
                            Throwable()
                        )
                    }
                }
            }
        }
        // The action is emitted only after the branch is chosen, so each result yields exactly one
        // emission.
        collector.emit(action)
    }
}
