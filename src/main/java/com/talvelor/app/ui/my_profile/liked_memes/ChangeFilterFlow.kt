/*
 * Narrows a stream of meme intents to LikeMeme intents only. Each collect starts one upstream
 * collection through a wrapper collector, which forwards each like request unchanged and in
 * arrival order.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeFilterFlow(private val upstream: Flow<MemeIntent>) : Flow<MemeIntent.LikeMeme> {

    override suspend fun collect(collector: FlowCollector<MemeIntent.LikeMeme>) {
        upstream.collect(
            ChangeFilterCollector(collector)
        )
    }

    private class ChangeFilterCollector(
        private val downstream: FlowCollector<MemeIntent.LikeMeme>
    ) : FlowCollector<MemeIntent> {

        override suspend fun emit(value: MemeIntent) {
            // Other intent kinds are dropped silently, with no emission for them.
            if (value is MemeIntent.LikeMeme) {
                downstream.emit(value)
            }
        }

    }

}
