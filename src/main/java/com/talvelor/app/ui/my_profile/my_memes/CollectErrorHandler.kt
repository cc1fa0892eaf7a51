package com.talvelor.app.ui.my_profile.my_memes

import app.memes.feed.MemesViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state, so one instance can serve any number of collectors.
 */
internal class CollectErrorHandler {
    // The error is dropped; nothing is emitted to the collector.
    suspend fun handle(collector: FlowCollector<MemesViewState>, throwable: Throwable) {
    }
}
