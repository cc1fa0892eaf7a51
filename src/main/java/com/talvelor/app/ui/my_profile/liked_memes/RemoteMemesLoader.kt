/*
 * Fetches one page through the view model's interactor and emits the ApiResult unchanged. Mapping
 * it into an action happens downstream, in RemoteMemesMappingCollector.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.data.api.ApiResult
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import kotlinx.coroutines.flow.FlowCollector

class RemoteMemesLoader constructor(
    private val viewModel: LikedMemesViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<PagedMemesResponse<Meme>>>) {
        // An exception thrown here is not handled locally and reaches the enclosing catch.
        val result = viewModel.interactor.fetchPage()
        collector.emit(result)
    }
}
