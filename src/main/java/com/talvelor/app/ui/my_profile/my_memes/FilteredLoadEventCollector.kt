/*
 * Forwards DismissModal actions only while the view model's current state shows no next-page load
 * in progress, and drops them otherwise.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.memes.feed.MemeAction
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredLoadEventCollector constructor(
    private val collector: FlowCollector<MemeAction.DismissModal>,
    private val viewModel: MyMemesViewModel,
) : FlowCollector<MemeAction> {
    override suspend fun emit(value: MemeAction) {
        // Any other MemeAction subtype throws ClassCastException here, so upstream must carry only
        // DismissModal.
        val event = value as MemeAction.DismissModal
        if (!viewModel.state.value.loadingNextPage) {
            collector.emit(event)
        }
    }
}
