/*
 * Adapts a flow of API page results into a flow of next-page results. Each collect subscribes to
 * the source and routes its items through a new MemesStateCollector bound to the view model.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.memes.feed.MemesResult
import app.data.api.ApiResult
import com.talvelor.app.ui.profile.PagedMemesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemesStateFlow(private val source: Flow<ApiResult<PagedMemesResponse<*>>>, private val viewModel: MyMemesViewModel) : Flow<MemesResult.RequestNextPageResult> {
    override suspend fun collect(collector: FlowCollector<MemesResult.RequestNextPageResult>) {
        source.collect(MemesStateCollector(collector, viewModel))
    }
}
