/*
 * Turns dispatched report actions into a stream of view states and one-off result effects.
 * dispatch emits actions into a shared flow, and each Submit runs the report call, yielding
 * Loading and then Success or SendMessageFailure. These changes are folded into ViewState by scan
 * and held in a StateFlow that starts collecting eagerly in viewModelScope. Success and failure
 * changes are also sent once each through a channel, which callers read through effectsFlow.
 */
package com.talvelor.app.ui.reportmeme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flowbinding.flatMapFirst
import app.report.api.ReportActionService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

class ReportMemeViewModel(private val interactor: ReportActionService) : ViewModel() {
    /**
     * With the default capacity, send suspends until a receiver takes the effect, so the state
     * pipeline waits at that point too, and each effect reaches only one collector.
     */
    private val effects = Channel<SendReportResult>()
    /**
     * The extra buffer of 64 lets emit return without suspending while up to 64 actions wait for
     * the collector.
     */
    private val intents = MutableSharedFlow<ReportAction>(extraBufferCapacity = 64)

    val state: StateFlow<ViewState>

    init {
        val initialState = ViewState.initialState()
        state = toPartialStateChangesFlow(intents).sendSingleEvent()
            .scan(initialState) { viewState, change -> change.reduce(viewState) }
            // Upstream errors are dropped; the state keeps its last value.
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = initialState)
    }

    val effectsFlow: Flow<SendReportResult>
        get() = effects.receiveAsFlow()

    suspend fun dispatch(action: ReportAction) {
        intents.emit(action)
    }

    private fun Flow<ReportMemeChange>.sendSingleEvent() = onEach {
        val effect = when (it) {
            is ReportMemeChange.PartialStateChange.Success -> SendReportResult.SendReportSuccess
            is ReportMemeChange.PartialStateChange.SendMessageFailure -> SendReportResult.SendReportFailure(
                it.throwable
            )
            else -> null
        }
        if (effect != null) {
            effects.send(effect)
        }
    }

    /**
     * Only Submit actions reach the report call; an error from the call becomes
     * SendMessageFailure, so the merged flow does not fail on it.
     */
    private fun toPartialStateChangesFlow(actions: Flow<ReportAction>) =
        merge(actions.filterIsInstance<ReportAction.Submit>().flatMapFirst { action ->
            flow { emit(interactor.reportMeme(action.reportMessage)) }
                .map { ReportMemeChange.PartialStateChange.Success as ReportMemeChange.PartialStateChange }
                .onStart { emit(ReportMemeChange.PartialStateChange.Loading) }
                .catch { emit(ReportMemeChange.PartialStateChange.SendMessageFailure(it)) }
        })
}
