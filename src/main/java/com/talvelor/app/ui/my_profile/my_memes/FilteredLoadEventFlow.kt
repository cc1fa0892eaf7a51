/*
 * Turns a MemeAction flow into a DismissModal flow that FilteredLoadEventCollector gates on
 * loadingNextPage, read fresh at each emission. Upstream must emit only DismissModal, because the
 * collector casts every value.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.memes.feed.MemeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredLoadEventFlow constructor(
    private val upstream: Flow<MemeAction>,
    private val viewModel: MyMemesViewModel,
) : Flow<MemeAction.DismissModal> {
    override suspend fun collect(collector: FlowCollector<MemeAction.DismissModal>) {
        upstream.collect(
            FilteredLoadEventCollector(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
