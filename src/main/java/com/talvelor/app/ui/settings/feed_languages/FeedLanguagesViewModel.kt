/*
 * Keeps the feed-language screen's ViewState, with dispatch folding each FeedLanguagesAction over
 * the current value. Each user from authManager seeds both lists, and a pending selection in the
 * SavedStateHandle takes the place of the profile's choice. A toggle rewrites that pending
 * selection. SaveClick sends the list to updateLanguages, drops the pending entry on success and
 * reports the outcome once through events.
 */
package com.talvelor.app.ui.settings.feed_languages

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.data.api.ApiResult
import app.data.source.AuthManager
import app.flowbinding.toggleItem
import app.network.UserSettingsService
import com.talvelor.app.domain.entity.Language
import `fun`.tickle.app.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Folds FeedLanguagesAction over ViewState. The lists come from the user profile; the pending
 * selection lives in the SavedStateHandle until it is saved through the profile-settings
 * repository.
 */
class FeedLanguagesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val authManager: AuthManager,
    private val profileSettings: UserSettingsService
) : ViewModel() {

    private val mutableState = MutableStateFlow(ViewState.initialState())
    val state: StateFlow<ViewState> get() = mutableState

    /**
     * Buffered, so a result sent while nothing collects waits for the next collector;
     * receiveAsFlow hands each result to a single collector.
     */
    private val eventChannel = Channel<SaveResult>(Channel.BUFFERED)
    val events: Flow<SaveResult> = eventChannel.receiveAsFlow()

    init {
        authManager.userLiveData.asFlow()
            .filterNotNull()
            .onEach { user ->
                dispatch(FeedLanguagesAction.InitSupportedFeedLanguages(user.supportedFeedLanguages))
                // This runs on every user emission, so an unsaved selection outranks the profile's
                // list until a successful save removes it.
                val pending = savedStateHandle.get<ArrayList<Language>>(KEY_SELECTION)
                dispatch(FeedLanguagesAction.InitUserFeedLanguages(pending ?: user.feedLanguages))
            }
            .launchIn(viewModelScope)
    }

    suspend fun sendIntent(event: UiEvent) {
        when (event) {
            is UiEvent.SelectLanguage -> {
                // A fresh ArrayList, so the toggle leaves the current state's list untouched.
                val selection = ArrayList(mutableState.value.feedLanguages)
                selection.toggleItem(event.language)
                savedStateHandle.set(KEY_SELECTION, selection)
                dispatch(FeedLanguagesAction.InitUserFeedLanguages(selection))
            }
            // Saves the list as it stands at the click; the work runs in viewModelScope, so
            // sendIntent returns before the request ends.
            UiEvent.SaveClick -> viewModelScope.launch { save(mutableState.value.feedLanguages) }
        }
    }

    private suspend fun save(languages: List<Language>) {
        dispatch(FeedLanguagesAction.StartLoading)
        when (val result = profileSettings.updateLanguages(languages)) {
            is ApiResult.ApiSuccess -> {
                // Only a successful save drops the pending selection, so after a failure the
                // toggles stay and another click sends them again.
                savedStateHandle.remove<ArrayList<Language>>(KEY_SELECTION)
                dispatch(FeedLanguagesAction.FinishLoading)
                eventChannel.send(SaveResult.SaveSuccess)
            }
            is ApiResult.ApiError -> {
                val message = R.string.failed_to_save_changes
                // An error without a throwable still gets one, built from its message.
                dispatch(FeedLanguagesAction.SaveFeedLanguagesFailure(message, result.throwable ?: IllegalStateException(result.message)))
                eventChannel.send(SaveResult.SaveFeedLanguagesFailure(message))
            }
        }
    }

    private fun dispatch(action: FeedLanguagesAction) {
        mutableState.value = action.reduce(mutableState.value)
    }

    private companion object {
        const val KEY_SELECTION = "feed_languages"
    }
}
