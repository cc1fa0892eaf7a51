/*
 * Forwards only Back intents from the upstream intent stream and drops all the rest. Each collect
 * call starts a fresh upstream collection through a new wrapper collector.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorFilterFlow(private val upstream: Flow<MemeIntent>) : Flow<MemeIntent.Back> {

    override suspend fun collect(collector: FlowCollector<MemeIntent.Back>) {
        upstream.collect(
            ErrorFilterCollector(collector)
        )
    }

    private class ErrorFilterCollector(
        private val downstream: FlowCollector<MemeIntent.Back>
    ) : FlowCollector<MemeIntent> {

        override suspend fun emit(value: MemeIntent) {
            // Other intent kinds produce no emission.
            if (value is MemeIntent.Back) {
                downstream.emit(value)
            }
        }

    }

}
