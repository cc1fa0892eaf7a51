/*
 * Turns a MemeAction flow into a LoadNextPage flow that FilteredRefreshEventCollector gates on
 * loadingNextPage, read fresh at each emission. Upstream must emit only LoadNextPage, because the
 * collector casts every value.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.memes.feed.MemeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredRefreshEventFlow constructor(
    private val upstream: Flow<MemeAction>,
    private val viewModel: MyMemesViewModel,
) : Flow<MemeAction.LoadNextPage> {
    override suspend fun collect(collector: FlowCollector<MemeAction.LoadNextPage>) {
        upstream.collect(
            FilteredRefreshEventCollector(
                collector = collector,
                viewModel = viewModel,
            )
        )
    }
}
