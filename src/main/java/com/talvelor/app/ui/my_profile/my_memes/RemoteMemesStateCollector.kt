/*
 * Turns each API page result into a RequestNextPageResult for the downstream collector. In every
 * branch the meme list comes from viewModel.interactor.loadMemes() and not from the response. A
 * success also passes the response's isReachedLastPage flag. An API error with code 103 gives a
 * success without that flag, and any other error gives a failure carrying the loaded memes and the
 * failed_to_load string.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.data.api.ApiResult
import app.memes.feed.MemesResult
import com.talvelor.app.ui.profile.PagedMemesResponse
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteMemesStateCollector constructor(
    private val collector: FlowCollector<MemesResult.RequestNextPageResult>,
    private val viewModel: MyMemesViewModel,
) : FlowCollector<ApiResult<PagedMemesResponse<*>>> {

    override suspend fun emit(value: ApiResult<PagedMemesResponse<*>>) {
        collector.emit(
            when (value) {
                is ApiResult.ApiSuccess -> {
                    // Each branch calls loadMemes once, after the response has arrived, so the
                    // emitted list reflects what the interactor holds at that moment.
                    val loadedMemes = viewModel.interactor.loadMemes()

                    MemesResult.RequestNextPageResult.RequestNextPageSucceeded(
                        newMemes = loadedMemes,
                        isReachedLastPage = value.data.isReachedLastPage,
                    )
                }
                is ApiResult.ApiError -> {
                    // Error code 103 still yields a successful page result.
                    if (value.code == 103) {
                        val loadedMemes = viewModel.interactor.loadMemes()

                        MemesResult.RequestNextPageResult.RequestNextPageSucceeded(
                            newMemes = loadedMemes,
                        )
                    } else {
                        // The Throwable is built fresh here and carries no message or cause from
                        // the API error.
                        MemesResult.RequestNextPageResult.RequestNextPageFailed(
                            memes = viewModel.interactor.loadMemes(),
                            errorResId = R.string.failed_to_load,
                            throwable = Throwable(),
                        )
                    }
                }
            }
        )
    }

}
