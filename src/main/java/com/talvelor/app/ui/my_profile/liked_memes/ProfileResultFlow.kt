/*
 * Chains a success-action flow into page fetches: collecting it collects upstream once through a
 * ProfileResultCollector, so one fetchPage call and one ApiResult follow each upstream action, one
 * after another in order.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.data.api.ApiResult
import app.memes.MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileResultFlow(
    private val upstream: Flow<RequestNextPageSuccessAction>,
    private val model: LikedMemesViewModel
) : Flow<ApiResult<PagedMemesResponse<Meme>>> {

    override suspend fun collect(
        collector: FlowCollector<ApiResult<PagedMemesResponse<Meme>>>
    ) = upstream.collect(ProfileResultCollector(collector, model))
}
