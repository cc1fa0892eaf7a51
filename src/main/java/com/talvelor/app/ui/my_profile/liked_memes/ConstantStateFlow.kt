/*
 * Turns every Boolean from upstream into the same Idle.Start action, giving downstream one idle
 * signal per upstream value.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConstantStateFlow(private val upstream: Flow<Boolean>) : Flow<MemeListAction.Idle.Start> {

    override suspend fun collect(collector: FlowCollector<MemeListAction.Idle.Start>) {
        upstream.collect(
            ConstantStateCollector(collector)
        )
    }

    private class ConstantStateCollector(
        private val downstream: FlowCollector<MemeListAction.Idle.Start>
    ) : FlowCollector<Boolean> {

        /**
         * The value is ignored: true and false both yield Idle.Start, so the count of emissions
         * equals the count of upstream values.
         */
        override suspend fun emit(value: Boolean) {
            downstream.emit(MemeListAction.Idle.Start)
        }

    }

}
