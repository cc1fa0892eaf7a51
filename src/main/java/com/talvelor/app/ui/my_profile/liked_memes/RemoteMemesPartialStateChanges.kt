/*
 * Builds the refresh flow for liked memes. It ensures intents are being collected in the view
 * model scope, then returns a cold flow that emits a loading action first, fetches and maps one
 * page, and turns any exception into a failure action.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import androidx.lifecycle.viewModelScope
import app.memes.MemeIntent
import app.memes.MemeListAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

class RemoteMemesPartialStateChanges constructor(
    private val intents: Flow<MemeIntent>,
    private val viewModel: LikedMemesViewModel
) {
    /**
     * Holds the intents collection so repeated invocations share one live job instead of launching
     * another.
     */
    private var intentsJob: Job? = null

    suspend operator fun invoke(
        filterType: MemeIntent.Refresh
    ): Flow<MemeListAction.RequestNextPageAction> {
        // keeps the intents collected in the view model scope
        if (intentsJob?.isActive != true) {
            // The isActive != true check covers a null job and an ended one, so the first call
            // launches a collection, and so does a later call after the previous job has completed
            // or been cancelled.
            intentsJob = intents.launchIn(viewModel.viewModelScope)
        }
        return flow {
            RemoteMemesLoader(viewModel).invoke(this)
        }.let { remoteMemesFlows ->
            RemoteMemesMappedFlow(remoteMemesFlows, viewModel)
        }.onStart {
            RemoteMemesLoadingEmitter().invoke(this)
        }.catch { cause ->
            RemoteMemesErrorHandler(viewModel).invoke(this, cause)
        }
    }


}
