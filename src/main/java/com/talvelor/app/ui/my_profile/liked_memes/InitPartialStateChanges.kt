/*
 * Builds the initial load flow for the liked-memes list. It starts collecting intents in the view
 * model scope, then feeds a LikedMemesLoader-driven flow through LiveDataMapFlow,
 * EmptyListFilterFlow, ProfileResultFlow and InitStateFlow, each wrapping the previous stage, to
 * produce next-page actions.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import androidx.lifecycle.viewModelScope
import app.memes.MemeIntent
import app.memes.MemeListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

class InitPartialStateChanges constructor(
    private val intents: Flow<MemeIntent>,
    private val viewModel: LikedMemesViewModel
) {
    suspend operator fun invoke(
        filterType: MemeIntent.Back
    ): Flow<MemeListAction.RequestNextPageAction> {
        // keeps the intents collected in the view model scope
        intents.launchIn(viewModel.viewModelScope)
        // The flow is cold, so the loader runs only when the returned flow is collected, and it
        // runs again on every collection.
        return flow {
            LikedMemesLoader(viewModel, this)
        }.let { profileFlow ->
            LiveDataMapFlow(profileFlow)
        }.let { liveData ->
            EmptyListFilterFlow(
                liveData
            )
        }.let { filteredLiveData ->
            ProfileResultFlow(filteredLiveData, viewModel)
        }.let { initStateFlow ->
            InitStateFlow(initStateFlow, viewModel)
        }.onStart {
            // onStart runs before the upstream, so the loading action arrives ahead of any result;
            // catch is placed last so it covers exceptions from every stage above it.
            LoadingStateEmitter(this)
        }.catch { cause ->
            ErrorStateHandler(viewModel, this, cause)
        }
    }
}
