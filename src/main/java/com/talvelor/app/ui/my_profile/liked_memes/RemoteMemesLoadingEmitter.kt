/*
 * Emits the single loading action, called from onStart so loading is shown before any fetched
 * page.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction
import kotlinx.coroutines.flow.FlowCollector

class RemoteMemesLoadingEmitter {
    suspend operator fun invoke(collector: FlowCollector<MemeListAction.RequestNextPageAction>) {
        collector.emit(MemeListAction.RequestNextPageAction.RequestNextPageLoading)
    }
}
