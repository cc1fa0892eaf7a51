/*
 * Passes on only MemeAction.UnlikeMeme values from an untyped stream, and silently drops every
 * other value, null included.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.memes.feed.MemeAction
import kotlinx.coroutines.flow.FlowCollector

internal class FilterRetryEventCollector constructor(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MemeAction.UnlikeMeme) {
            collector.emit(value)
        }
    }
}
