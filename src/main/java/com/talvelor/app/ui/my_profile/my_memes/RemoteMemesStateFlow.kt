/*
 * Turns a flow of paged API responses into RequestNextPageResult values, each one mapped by
 * RemoteMemesStateCollector using the view model's interactor. Every collect call starts a fresh
 * collection of upstream.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.data.api.ApiResult
import app.memes.feed.MemesResult
import com.talvelor.app.ui.profile.PagedMemesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemoteMemesStateFlow constructor(
    private val upstream: Flow<ApiResult<PagedMemesResponse<*>>>,
    private val viewModel: MyMemesViewModel,
) : Flow<MemesResult.RequestNextPageResult> {
    override suspend fun collect(collector: FlowCollector<MemesResult.RequestNextPageResult>) {
        upstream.collect(
            RemoteMemesStateCollector(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
