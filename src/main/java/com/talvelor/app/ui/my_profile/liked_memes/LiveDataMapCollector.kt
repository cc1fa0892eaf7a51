/*
 * Adapts a success-action collector to accept memes LiveData: each emitted LiveData is wrapped in
 * a RequestNextPageSuccessAction, leaving reachedLastPage and any other parameters at their
 * defaults.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import androidx.lifecycle.LiveData
import app.memes.MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction
import com.talvelor.app.domain.entity.Meme
import kotlinx.coroutines.flow.FlowCollector

class LiveDataMapCollector(
    private val collector: FlowCollector<RequestNextPageSuccessAction>
) : FlowCollector<LiveData<List<Meme>>> {

    override suspend fun emit(
        value: LiveData<List<Meme>>
    ) = collector.emit(RequestNextPageSuccessAction(value))
}
