/*
 * Adapts a flow of page API results into a flow of next-page actions. It collects the source
 * through RemoteMemesMappingCollector, which converts each result and forwards it downstream. Each
 * collect call collects the source again.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.data.api.ApiResult
import app.memes.MemeListAction
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteMemesMappedFlow constructor(
    private val source: Flow<ApiResult<PagedMemesResponse<Meme>>>,
    private val viewModel: LikedMemesViewModel
) : Flow<MemeListAction.RequestNextPageAction> {
    override suspend fun collect(collector: FlowCollector<MemeListAction.RequestNextPageAction>) {
        source.collect(RemoteMemesMappingCollector(collector, viewModel))
    }
}
