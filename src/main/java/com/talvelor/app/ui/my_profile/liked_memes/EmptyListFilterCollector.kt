/*
 * Passes downstream only success actions whose memes list is null or empty; all others are
 * dropped.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction
import kotlinx.coroutines.flow.FlowCollector

class EmptyListFilterCollector(
    private val collector: FlowCollector<RequestNextPageSuccessAction>
) : FlowCollector<RequestNextPageSuccessAction> {

    override suspend fun emit(
        value: RequestNextPageSuccessAction
    ) = when {
        // Checks the LiveData's current value once, at emit time, not later updates.
        value.memes.value.isNullOrEmpty() -> collector.emit(value)
        else -> Unit
    }
}
