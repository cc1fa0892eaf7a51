/*
 * Turns user intents into a screen state for a data request form and one-off submit results.
 * Intents passed to `submit` go into `formEvents`, are split by type, combined into a validated
 * form, and turned into validation-error changes and submit changes. Those changes are folded into
 * `state`. Success and failure changes are also copied to `results` first. The pipeline starts
 * when the view model is built.
 */
package com.talvelor.app.ui.requestdata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.AbTestManager
import app.analytics.AnalyticsTracker
import base.RequestIntent
import base.RequestState
import base.SendResult
import com.talvelor.app.form.FormState
import com.talvelor.app.form.PartialChange
import com.talvelor.app.form.PartialChange.ErrorsChanged
import com.talvelor.app.form.PartialChange.SubmitChange
import app.profile.RequestMyData
import app.remote.MemeRemoteSource
import app.flowbinding.flatMapFirst
import app.flowbinding.withLatestFrom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class RequestMyDataViewModel(
    private val interactor: MemeRemoteSource,
    analytics: AnalyticsTracker,
    abTestManager: AbTestManager
) : ViewModel() {
    /**
     * There is no replay, so a result emitted while nothing collects `results` is not delivered
     * later.
     */
    private val _singleEvents = MutableSharedFlow<SendResult<RequestMyData>>(extraBufferCapacity = 64)
    val results: Flow<SendResult<RequestMyData>> get() = _singleEvents
    private val formEvents = MutableSharedFlow<RequestIntent>(extraBufferCapacity = 64)
    /**
     * `sendSingleEvent` runs before `scan`, so each success or failure reaches `results` before it
     * is reduced. Eager start subscribes to `formEvents` at construction, so early intents reach
     * the pipeline.
     */
    val state = toPartialStateChangesFlow(formEvents)
        .sendSingleEvent()
        .scan(RequestState.initial) { state, change -> change.reduce(state) }
        .catch { }
        .stateIn(viewModelScope, SharingStarted.Eagerly, RequestState.initial)

    /**
     * This suspends only when subscribers are behind by more than the 64 buffered intents.
     */
    suspend fun submit(event: RequestIntent) {
        formEvents.emit(event)
    }

    /**
     * Only outcomes go out as single events. Started and error changes affect `state` alone.
     */
    private fun Flow<PartialChange<RequestMyData>>.sendSingleEvent(): Flow<PartialChange<RequestMyData>> = onEach { change ->
        when (change) {
            is ErrorsChanged -> Unit
            SubmitChange.Started -> Unit
            is SubmitChange.Success -> _singleEvents.emit(SendResult.Success(change.value))
            is SubmitChange.Failure -> _singleEvents.emit(SendResult.Failure(change.value, change.error))
        }
    }

    private fun toPartialStateChangesFlow(events: Flow<RequestIntent>): Flow<PartialChange<RequestMyData>> {
        val emailEvents = events.filterIsInstance<RequestIntent.EmailChanged>().map { it.value }
        val detailsEvents = events.filterIsInstance<RequestIntent.DetailsChanged>().map { it.value }
        val nameEvents = events.filterIsInstance<RequestIntent.FullNameChanged>().map { it.value }
        val typeEvents = events.filterIsInstance<RequestIntent.TypeSelected>().map { it.type }
        // `combine` emits only after every one of the four field flows has emitted once. Then each
        // later field change re-validates the raw email and name. Null fields fall back to empty
        // text, and a null type falls back to ACCESS. Sharing lets `validSubmits` and `errors`
        // reuse one `combine`.
        val formEvents = combine(emailEvents, detailsEvents, nameEvents, typeEvents) { email, details, name, requestType ->
            FormState.Data(
                    FormState.validateEmail(email) + FormState.validateName(name),
                    email ?: "", details ?: "", name ?: "", requestType ?: DataRequestType.ACCESS
            )
        }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
        // A request tap submits the latest form, and only when it has no validation errors.
        val validSubmits = events.filterIsInstance<RequestIntent.RequestClicked>()
                .withLatestFrom(formEvents) { _, form -> form }
                .filter { it.errors.isEmpty() }
        // Each accepted form becomes a remote request built from its name, email, details and
        // type.
        val submits = validSubmits.map { RequestMyData(it.name, it.email, it.details, it.type) }
                .flatMapFirst(::submitChanges)
        // Errors are re-emitted on every form change, so `state` tracks validation as the user
        // types.
        val errors = formEvents.map { ErrorsChanged<RequestMyData>(it.errors) }
        return merge(errors, submits)
    }

    /**
     * This emits Started first. It then emits Success after `loadMemes` returns, or Failure with
     * the thrown error if it throws. For example, a network exception gives Started followed by
     * Failure(data, exception).
     */
    private fun submitChanges(data: RequestMyData): Flow<PartialChange<RequestMyData>> = flow {
                interactor.loadMemes(data)
                emit(Unit)
            }
            .map { SubmitChange.Success(data) as PartialChange<RequestMyData> }
            .onStart { emit(SubmitChange.Started) }
            .catch { emit(SubmitChange.Failure(data, it)) }
}
