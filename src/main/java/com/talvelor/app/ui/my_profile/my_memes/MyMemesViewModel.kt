package com.talvelor.app.ui.my_profile.my_memes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import mvi.PartialStateChange
import mvi.ViewIntent

class MyMemesViewModel {

    /**
     * Each filterIsInstance branch collects the intent flow separately, so a cold upstream is
     * collected seven times, and merge keeps no ordering between intents of different types.
     */
    private fun Flow<ViewIntent>.toPartialStateChangesFlow() = merge(
        filterIsInstance<ViewIntent.Initial>(),
        filterIsInstance<ViewIntent.Refresh>(),
        filterIsInstance<ViewIntent.Retry>(),
        filterIsInstance<ViewIntent.LoadNextPage>(),
        filterIsInstance<ViewIntent.ScrollToTop>(),
        filterIsInstance<ViewIntent.ChangeMode>()
            .map { intent -> PartialStateChange.ModeChanged(intent.mode) },
        filterIsInstance<ViewIntent.Delete>()
            .map { intent -> delete(intent.item, intent.position) }
            // only the start of the deletion is reported, the result is not used
            .map { PartialStateChange.Deletion.Requested },
    )
}
