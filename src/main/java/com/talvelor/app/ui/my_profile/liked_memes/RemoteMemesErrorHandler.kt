/*
 * Turns an exception caught while loading remote memes into a single failure action. The action
 * keeps the interactor's observed memes, the failed_to_load message and the original cause.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction
import `fun`.tickle.app.R
import kotlinx.coroutines.flow.FlowCollector

class RemoteMemesErrorHandler constructor(
    private val viewModel: LikedMemesViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<MemeListAction.RequestNextPageAction>,
        cause: Throwable
    ) {
        collector.emit(
            MemeListAction.RequestNextPageAction.RequestNextPageFailureAction(
                viewModel.interactor.observeMemes(),
                R.string.failed_to_load,
                cause
            )
        )
    }
}
