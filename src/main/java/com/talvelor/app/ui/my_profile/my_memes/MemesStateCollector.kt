/*
 * Turns each API page result into a next-page result for the downstream collector, and reloads
 * memes through the view model's interactor in every branch. A success passes on the response's
 * last-page flag. Error code 103 is passed on as a success with no last-page argument. Any other
 * error becomes a failure carrying the failed_to_load string.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.memes.feed.MemesResult
import app.memes.feed.MemesResult.RequestNextPageResult.RequestNextPageFailed
import app.memes.feed.MemesResult.RequestNextPageResult.RequestNextPageSucceeded
import app.data.api.ApiResult
import com.talvelor.app.ui.profile.PagedMemesResponse
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.FlowCollector

class MemesStateCollector(
        private val collector: FlowCollector<MemesResult.RequestNextPageResult>,
        private val viewModel: MyMemesViewModel
) : FlowCollector<ApiResult<PagedMemesResponse<*>>> {

    override suspend fun emit(value: ApiResult<PagedMemesResponse<*>>) =
            when (value) {
                is ApiResult.ApiSuccess -> {
                    val memes = viewModel.interactor.loadMemes()
                    // The memes sent on come from the interactor, not from value.value.memes; only
                    // isReachedLastPage is taken from the response.
                    collector.emit(RequestNextPageSucceeded(memes, value.value.isReachedLastPage))
                }
                is ApiResult.ApiError -> when (value.code) {
                    // error code 103 is still reported as a successful page load
                    103 -> {
                        val memes = viewModel.interactor.loadMemes()
                        collector.emit(RequestNextPageSucceeded(memes))
                    }
                    else -> {
                        val memes = viewModel.interactor.loadMemes()
                        // The new Throwable has no message or cause, so the string resource is the
                        // only description of the failure.
                        collector.emit(
                                RequestNextPageFailed(memes, R.string.failed_to_load, Throwable())
                        )
                    }
                }
            }
}
