/*
 * Turns each Unit signal into one MemeListAction.Idle.Stop emitted to the wrapped collector.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import app.memes.MemeListAction
import kotlinx.coroutines.flow.FlowCollector

class PartialStateCollector(
    private val collector: FlowCollector<MemeListAction.Idle.Stop>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = collector.emit(MemeListAction.Idle.Stop)
}
