/*
 * Narrows the intent stream to UnlikeMeme requests. Each one is forwarded unchanged and in order,
 * and every other intent kind is dropped without emitting.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadFilterFlow(private val upstream: Flow<MemeIntent>) : Flow<MemeIntent.UnlikeMeme> {

    override suspend fun collect(collector: FlowCollector<MemeIntent.UnlikeMeme>) {
        upstream.collect(
            LoadFilterCollector(collector)
        )
    }

    /**
     * A new collector wraps the caller's collector on each collect, so no state carries over
     * between collections.
     */
    private class LoadFilterCollector(private val downstream: FlowCollector<MemeIntent.UnlikeMeme>) : FlowCollector<MemeIntent> {

        override suspend fun emit(value: MemeIntent) {
            if (value is MemeIntent.UnlikeMeme) {
                downstream.emit(value)
            }
        }

    }

}
