/*
 * Wraps an upstream flow so that each collection sees only MemeAction.OpenMeme values, filtered by
 * FilterIsInstanceCollector. Upstream is not collected until collect is called.
 */
package com.talvelor.app.ui.my_profile.my_memes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow constructor(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            FilterIsInstanceCollector(
                collector = collector,
            )
        )
    }
}
