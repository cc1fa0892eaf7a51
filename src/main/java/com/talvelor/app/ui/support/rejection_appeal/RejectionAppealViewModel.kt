/*
 * Turns user events for a rejection appeal form into a view state and one-off results. Events sent
 * through send enter a shared intents flow, are split into email, message and submit streams,
 * validated, and mapped into reducer changes. Those changes are folded with scan into a StateFlow
 * that starts eagerly in viewModelScope. As the changes pass, send outcomes are also emitted on
 * the effects flow. A submit reaches the service only when the latest combined form has no errors.
 */
package com.talvelor.app.ui.support.rejection_appeal

import app.abtest.AbTestManager
import app.analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewStateReducer.ErrorsChanged
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewStateReducer.SendStatus
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewStateReducer.SendStatus.SendMessageFailure
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewStateReducer.SendStatus.SendMessageSuccess
import app.flowbinding.flatMapFirst
import app.flowbinding.withLatestFrom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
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
import app.profile.RejectionAppeal
import app.report.api.ReportActionService
import app.support.SupportValidator

class RejectionAppealViewModel(
    private val interactor: ReportActionService,
    analytics: AnalyticsTracker,
    abTestManager: AbTestManager
) : ViewModel() {

    /**
     * A shared flow with no replay: effects emitted while nothing collects are lost. The extra
     * buffer lets emit run ahead of a slow collector by up to 64 items before suspending.
     */
    private val effects: MutableSharedFlow<RejectionAppealResult> =
        MutableSharedFlow(extraBufferCapacity = 64)
    private val intents = MutableSharedFlow<RejectionAppealEvent>(extraBufferCapacity = 64)

    /**
     * Because stateIn is eager, intents are collected from construction, so events sent before the
     * UI subscribes still update the state. Each change is applied to the previous state through
     * its own reduce.
     */
    private val state = ViewState.initialState().let { initialState ->
        intents
            .toPartialStateChangesFlow()
            .sendSingleEvent()
            .scan(initialState) { vs, change ->
                change.reduce(vs)
            }
            // an error ends the stream; the last state is kept
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialState)
    }

    fun getEffectsFlow(): Flow<RejectionAppealResult> = effects

    fun getState(): StateFlow<ViewState> = state

    /**
     * Suspends only when the 64-item buffer is full.
     */
    suspend fun send(event: RejectionAppealEvent) {
        intents.emit(event)
    }

    /**
     * Passes every change through unchanged. Only success and failure statuses become effects;
     * error updates and Sending are skipped.
     */
    private fun Flow<RejectionAppealViewStateReducer>.sendSingleEvent(): Flow<RejectionAppealViewStateReducer> {
        return this.onEach {
            val effect = when (it) {
                is ErrorsChanged -> return@onEach
                SendStatus.Sending -> return@onEach
                is SendMessageSuccess -> RejectionAppealResult.SendMessageSuccess(it.appeal)
                is SendMessageFailure -> RejectionAppealResult.SendMessageFailure(
                    it.appeal,
                    it.throwable
                )
            }
            effects.emit(effect)
        }
    }

    private fun Flow<RejectionAppealEvent>.toPartialStateChangesFlow(): Flow<RejectionAppealViewStateReducer> {
        // Each validation yields a pair of the errors found and the raw value, which the combine
        // step below splits apart.
        val validEmailChanges = filterIsInstance<RejectionAppealEvent.EmailChanged>()
            .map { it.email }
            .map { SupportValidator.validateEmail(it) to it }

        val validFeedbackChanges = filterIsInstance<RejectionAppealEvent.MessageChanged>()
            .map { it.message }
            .map { SupportValidator.validateFeedback(it) to it }

        val submits = filterIsInstance<RejectionAppealEvent.Submit>()

        // combine emits only after both email and message have changed at least once, so no form
        // or error state exists until both fields have reported. Sharing lets the error stream and
        // the submit lookup use one upstream.
        val appealForm = combine(
            validEmailChanges,
            validFeedbackChanges,
        ) { emailEntry, feedbackEntry ->
            SupportValidator.SupportMessageForm(
                errors = emailEntry.first + feedbackEntry.first,
                email = emailEntry.second ?: "",
                message = feedbackEntry.second ?: ""
            )
        }.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

        // A submit takes the latest form and goes ahead only when it has no errors; the meme id
        // comes with the submit itself.
        val sendFeedbackChanges = submits
            .withLatestFrom(appealForm) { submit, form -> submit.memeId to form }
            .filter {
                // If, say, the email is valid but the message has an error, the submit is dropped
                // with no state change and no effect.
                it.second.errors.isEmpty()
            }

        val appealChange = sendFeedbackChanges.map { (memeId, form) ->
            RejectionAppeal(
                userMemeId = memeId,
                email = form.email,
                disagreeNote = form.message,
            )
        }

        // Interleaves validation error updates with send status changes, in the order they arrive.
        return merge(

            appealForm.map {
                it.errors
            }.map {
                ErrorsChanged(it)
            },

            appealChange.flatMapFirst { appeal ->
                flow {
                    // Unit is emitted only if this call returns normally. If it throws, the catch
                    // below turns it into a SendMessageFailure for the same appeal.
                    interactor.blockUser(appeal)
                    emit(Unit)
                }.map<Unit, SendStatus> {
                    SendMessageSuccess(
                        appeal = appeal
                    )
                }.onStart {
                    // Emitted before the call begins, so each send yields Sending and then either
                    // Success or Failure.
                    emit(SendStatus.Sending)
                }.catch { t ->
                    emit(
                        SendMessageFailure(
                            appeal = appeal,
                            throwable = t
                        )
                    )
                }
            }
        )
    }
}
