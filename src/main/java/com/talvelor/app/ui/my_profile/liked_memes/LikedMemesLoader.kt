/*
 * Emits exactly one value, the LiveData returned by loadLikedMemes, to the given collector, then
 * returns.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.Meme
import kotlinx.coroutines.flow.FlowCollector

suspend fun LikedMemesLoader(
    model: LikedMemesViewModel,
    collector: FlowCollector<LiveData<List<Meme>>>
) = collector.emit(
    model.interactor.loadLikedMemes()
)
