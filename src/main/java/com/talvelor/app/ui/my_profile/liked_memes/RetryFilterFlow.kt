/*
 * Forwards only Refresh intents from the upstream intent stream, unchanged and in order, and drops
 * all others. Each collect starts its own upstream collection.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RetryFilterFlow(private val upstream: Flow<MemeIntent>) : Flow<MemeIntent.Refresh> {

    override suspend fun collect(collector: FlowCollector<MemeIntent.Refresh>) {
        upstream.collect(RetryFilterCollector(collector))
    }

    private class RetryFilterCollector(
        private val downstream: FlowCollector<MemeIntent.Refresh>
    ) : FlowCollector<MemeIntent> {

        override suspend fun emit(value: MemeIntent) {
            // Non-Refresh intents, such as Back or LikeMeme, yield no emission.
            if (value is MemeIntent.Refresh) {
                downstream.emit(value)
            }
        }

    }

}
