/*
 * Maps each upstream intent to an OpenMemeAction that carries the same meme, emitting one action
 * per intent in arrival order.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeIntent
import app.memes.MemeListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultMapFlow(private val upstream: Flow<MemeIntent>) : Flow<MemeListAction.OpenMemeAction> {

    override suspend fun collect(collector: FlowCollector<MemeListAction.OpenMemeAction>) {
        upstream.collect(
            ResultMapCollector(collector)
        )
    }

    private class ResultMapCollector(
        private val downstream: FlowCollector<MemeListAction.OpenMemeAction>
    ) : FlowCollector<MemeIntent> {

        override suspend fun emit(value: MemeIntent) {
            // No type check is made here: any intent other than OpenMeme throws ClassCastException
            // and stops collection.
            val intent = value as MemeIntent.OpenMeme
            downstream.emit(MemeListAction.OpenMemeAction(intent.meme))
        }

    }

}
