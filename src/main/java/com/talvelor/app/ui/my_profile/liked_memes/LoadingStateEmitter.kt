/*
 * Emits the single RequestNextPageLoading action to the given collector, suspending until
 * downstream accepts it.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction
import kotlinx.coroutines.flow.FlowCollector

suspend fun LoadingStateEmitter(
    collector: FlowCollector<MemeListAction.RequestNextPageAction>
) = collector.emit(
    MemeListAction.RequestNextPageAction.RequestNextPageLoading
)
