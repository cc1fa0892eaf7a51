/*
 * Applies the empty-list filter lazily: each collect call collects upstream once through an
 * EmptyListFilterCollector wrapping the caller's collector, so upstream work starts only when
 * collected.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyListFilterFlow(
    private val upstream: Flow<RequestNextPageSuccessAction>
) : Flow<RequestNextPageSuccessAction> {
    override suspend fun collect(collector: FlowCollector<RequestNextPageSuccessAction>) =
        upstream.collect(EmptyListFilterCollector(collector))
}
