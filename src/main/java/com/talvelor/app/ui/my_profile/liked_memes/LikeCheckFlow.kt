/*
 * Runs a like request on the view model for each upstream intent. It emits the Boolean that
 * likeMeme returns, one result per intent in arrival order.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LikeCheckFlow(
    private val upstream: Flow<MemeIntent>,
    private val viewModel: LikedMemesViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            LikeCheckCollector(collector, viewModel)
        )
    }

    private class LikeCheckCollector(
        private val downstream: FlowCollector<Boolean>,
        private val viewModel: LikedMemesViewModel
    ) : FlowCollector<MemeIntent> {

        /**
         * Precondition: every upstream value must be a LikeMeme, such as the output of
         * ChangeFilterFlow. Any other intent makes the cast throw ClassCastException and ends
         * collection.
         */
        override suspend fun emit(value: MemeIntent) {
            val intent = (value as MemeIntent.LikeMeme)
            downstream.emit(viewModel.likeMeme(intent.meme, intent.isDoubleTap))
        }

    }

}
