/*
 * Maps a flow of memes LiveData to success actions; each collect call collects upstream once
 * through a new LiveDataMapCollector wrapping the caller's collector, so one action follows each
 * LiveData, in upstream order.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import androidx.lifecycle.LiveData
import app.memes.MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction
import com.talvelor.app.domain.entity.Meme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveDataMapFlow(
    private val upstream: Flow<LiveData<List<Meme>>>
) : Flow<RequestNextPageSuccessAction> {

    override suspend fun collect(
        collector: FlowCollector<RequestNextPageSuccessAction>
    ) = upstream.collect(LiveDataMapCollector(collector))

}
