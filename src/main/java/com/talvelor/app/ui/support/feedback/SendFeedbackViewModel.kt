/*
 * Turns feedback screen events into a view state and one-off send results. Events pushed through
 * sendIntent go through toPartialStateChangesFlow, which validates the email and message and, on
 * submit, builds a request and reports it. Each resulting change passes through sendSingleEvent,
 * which forwards success or failure to the effect flow. Then scan folds the change into the state,
 * starting from the initial state. The state is collected eagerly in viewModelScope, so intents
 * are consumed from construction on.
 */
package com.talvelor.app.ui.support.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.abtest.AbTestManager
import app.analytics.AnalyticsTracker
import app.data.source.AuthManager
import app.flowbinding.flatMapFirst
import app.flowbinding.withLatestFrom
import app.profile.FeedbackRequest
import app.report.api.ReportActionService
import app.support.SupportValidator
import app.support.SupportValidator.SupportMessageForm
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

class SendFeedbackViewModel(
    private val interactor: ReportActionService,
    private val authManager: AuthManager,
    analytics: AnalyticsTracker,
    private val abTestManager: AbTestManager,
) : ViewModel() {


    /**
     * Has no replay, so a result emitted while nothing collects effect is lost; the extra buffer
     * lets emit return without waiting on a slow collector.
     */
    private val effects = MutableSharedFlow<SendResult>(extraBufferCapacity = 64)

    private val intents =
        MutableSharedFlow<FeedbackEvent>(extraBufferCapacity = 64)

    val state: StateFlow<ViewState> = intents
        .toPartialStateChangesFlow()
        .sendSingleEvent()
        .scan(ViewState.initialState()) { previousState, partialChanges ->
            partialChanges.reduce(previousState)
        }
        // Errors are swallowed so the state flow keeps its last value
        .catch { error -> }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ViewState.initialState())

    val effect: Flow<SendResult>
        get() = effects

    /**
     * The eager state collector is the only subscriber shown, so this suspends only when its
     * 64-slot buffer is full.
     */
    suspend fun sendIntent(intent: FeedbackEvent) {
        intents.emit(intent)
    }

    private fun Flow<FeedbackViewStateReducer>.sendSingleEvent(): Flow<FeedbackViewStateReducer> {
        // Every change passes downstream unchanged; only success and failure also emit one effect
        // each, so error updates and the Sending step reach the state alone.
        return this.onEach { change ->
            when (change) {
                is FeedbackViewStateReducer.ErrorsChanged,
                FeedbackViewStateReducer.SendStatus.Sending,
                -> Unit
                is FeedbackViewStateReducer.SendStatus.SendMessageSuccess -> {
                    effects.emit(SendResult.SendMessageSuccess(change.message))
                }
                is FeedbackViewStateReducer.SendStatus.SendMessageFailure -> {
                    effects.emit(
                        SendResult.SendMessageFailure(change.message, change.throwable)
                    )
                }
            }
        }
    }

    private fun Flow<FeedbackEvent>.toPartialStateChangesFlow(): Flow<FeedbackViewStateReducer> {
        // combine emits only after both an email event and a message event have arrived, then
        // again on every later change of either. The error lists of both fields are joined, so one
        // invalid field is enough to block a submit. Sharing lets the submit branch and the error
        // branch reuse one validation.
        val feedbackFormFlow =
            filterIsInstance<FeedbackEvent.EmailChanged>().map { it.email }.map {
                SupportValidator.validateEmail(it) to it
            }.combine(
                filterIsInstance<FeedbackEvent.MessageChanged>().map { it.message }.map {
                    SupportValidator.validateFeedback(it) to it
                }
            ) { email, message ->
                SupportMessageForm(
                    email.first + message.first,
                    email.second ?: "",
                    message.second ?: ""
                )
            }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

        // Each submit takes the latest form and is dropped if the form has any errors.
        val sendMessageChanges = filterIsInstance<FeedbackEvent.Submit>()
            .withLatestFrom(feedbackFormFlow) { _, form -> form }
            .filter { it.errors.isEmpty() }
            .map {
                // With no signed-in user, the nullable id becomes the text "null".
                FeedbackRequest(
                    authManager.userLiveData.value?.id.toString(),
                    it.email,
                    it.message,
                    "AbTestSeed: " + abTestManager.getSeed() + "\nABTests:" + abTestManager.dumpPrefs()
                )
            }
            .flatMapFirst { req ->
                flow {
                    // onStart emits Sending before this call runs. If reportContent throws, catch
                    // turns the exception into a failure that carries the request; otherwise
                    // success follows.
                    interactor.reportContent(req)
                    emit(Unit)
                }.map<Unit, FeedbackViewStateReducer.SendStatus> {
                    FeedbackViewStateReducer.SendStatus.SendMessageSuccess(req)
                }.onStart {
                    emit(FeedbackViewStateReducer.SendStatus.Sending)
                }
                    .catch { emit(FeedbackViewStateReducer.SendStatus.SendMessageFailure(req, it)) }
            }

        // Error updates and send status are interleaved into the single stream that the reducer
        // folds.
        return merge(
            feedbackFormFlow.map {
                it.errors
            }.map {
                FeedbackViewStateReducer.ErrorsChanged(it)
            },
            sendMessageChanges
        )

    }
}
