/*
 * Turns a caught error into one failure action holding the given throwable, the failed_to_load
 * message resource and memes freshly obtained from loadLikedMemes.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction
import kotlinx.coroutines.flow.FlowCollector
import `fun`.tickle.app.R

suspend fun ErrorStateHandler(
    model: LikedMemesViewModel,
    collector: FlowCollector<MemeListAction.RequestNextPageAction>,
    error: Throwable
) = collector.emit(
    MemeListAction.RequestNextPageAction.RequestNextPageFailureAction(
        memes = model.interactor.loadLikedMemes(),
        errorDescriptionResId = R.string.failed_to_load,
        error = error
    )
)
