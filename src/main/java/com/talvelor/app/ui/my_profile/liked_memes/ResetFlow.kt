/*
 * For each upstream intent, asks the view model to unlike its meme and then emits Unit as a
 * completion signal. The Unit is sent only after unlikeMeme returns.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetFlow(
    private val upstream: Flow<MemeIntent>,
    private val viewModel: LikedMemesViewModel,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            ResetCollector(collector, viewModel)
        )
    }

    private class ResetCollector(
        private val downstream: FlowCollector<Unit>,
        private val viewModel: LikedMemesViewModel
    ) : FlowCollector<MemeIntent> {

        override suspend fun emit(value: MemeIntent) {
            // Upstream must carry only UnlikeMeme intents, such as LoadFilterFlow's output.
            // Anything else throws ClassCastException before the view model is touched.
            val intent = (value as MemeIntent.UnlikeMeme)
            viewModel.unlikeMeme(intent.meme)
            downstream.emit(Unit)
        }

    }

}
