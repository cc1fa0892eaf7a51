/*
 * Converts a Unit signal flow into a flow of Idle.Stop actions; each collection collects upstream
 * once via PartialStateCollector.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PartialStateFlow(
    private val upstream: Flow<Unit>
) : Flow<MemeListAction.Idle.Stop> {
    override suspend fun collect(collector: FlowCollector<MemeListAction.Idle.Stop>) =
        upstream.collect(PartialStateCollector(collector))
}
