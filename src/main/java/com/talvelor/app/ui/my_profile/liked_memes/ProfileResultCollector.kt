/*
 * Uses each incoming success action only as a trigger, ignoring its content.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.data.api.ApiResult
import app.memes.MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import kotlinx.coroutines.flow.FlowCollector

class ProfileResultCollector(
    private val collector: FlowCollector<ApiResult<PagedMemesResponse<Meme>>>,
    private val model: LikedMemesViewModel
) : FlowCollector<RequestNextPageSuccessAction> {

    /**
     * fetchPage is called with resetPage = true on every trigger, and its ApiResult, success or
     * error, is emitted as is.
     */
    override suspend fun emit(
        value: RequestNextPageSuccessAction
    ) = collector.emit(
        model.interactor.fetchPage(resetPage = true)
    )
}
