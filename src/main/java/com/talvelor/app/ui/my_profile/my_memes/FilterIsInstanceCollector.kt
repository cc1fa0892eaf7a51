/*
 * Passes on only MemeAction.OpenMeme values from an untyped stream, and silently drops every other
 * value, null included.
 */
package com.talvelor.app.ui.my_profile.my_memes

import app.memes.feed.MemeAction
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceCollector constructor(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MemeAction.OpenMeme) {
            collector.emit(value)
        }
    }
}
