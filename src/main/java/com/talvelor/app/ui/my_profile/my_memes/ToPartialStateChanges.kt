/*
 * Builds the next-page result stream for a DismissModal action. Each call restarts collection of
 * the actions flow in the view model's scope. It then chains a new flow from LoadMemesFlowBuilder
 * through the content, empty-filter, refresh and state wrappers. A loading state is emitted on
 * start, and errors go to LoadMemesErrorHandler.
 */
package com.talvelor.app.ui.my_profile.my_memes

import androidx.lifecycle.viewModelScope
import app.memes.feed.MemeAction
import app.memes.feed.MemesResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

class ToPartialStateChanges(
        private val actions: Flow<MemeAction>,
        private val viewModel: MyMemesViewModel
) {

    /**
     * Holds the Job from the last launchIn so the next invoke can cancel it; it is null before the
     * first call.
     */
    private var actionsJob: Job? = null

    /**
     * Each call starts collecting actions in viewModelScope and cancels the previous collection,
     * so only the latest one lasts as long as the scope.
     */
    operator fun invoke(action: MemeAction.DismissModal): Flow<MemesResult.RequestNextPageResult> =
            actions
                    .also { actionsJob?.cancel() }
                    .launchIn(viewModel.viewModelScope)
                    .also { actionsJob = it }
                    .run { flow(LoadMemesFlowBuilder(viewModel)) }
                    .run(::LiveDataContentFlow)
                    .run(::EmptyMemesFilterFlow)
                    .run { MemesRefreshFlow(this, viewModel) }
                    .run { MemesStateFlow(this, viewModel) }
                    .onStart(EmitLoadingState())
                    .catch(LoadMemesErrorHandler(viewModel))
}
