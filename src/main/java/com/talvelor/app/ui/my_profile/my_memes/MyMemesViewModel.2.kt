package com.talvelor.app.ui.my_profile.my_memes

import android.content.Context
import app.data.api.ApiResult
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.sendmeme.SendMemeWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import app.memes.feed.MemeAction
import app.memes.feed.MemesResult
import usecase.IMemesUseCase

internal class MyMemesViewModel(private val context: Context, private val interactor: IMemesUseCase) {

    fun toPartialStateChangesFlow(actions: Flow<MemeAction>): Flow<MemesResult> {
        // Deletions run one at a time in arrival order, since flatMapConcat waits for each request
        // to finish. Each emits DeleteStarted first, then DeleteSucceeded only for
        // ApiResult.Success and DeleteFailed for any other result.
        val deleteMeme = actions.deleteMemeAction().flatMapConcat { action ->
            flow { emit(interactor.deleteMeme(action.meme)) }
                .map { result ->
                    when (result) {
                        is ApiResult.Success -> MemesResult.MemeChangeResult.DeleteSucceeded
                        else -> MemesResult.MemeChangeResult.DeleteFailed
                    }
                }
                // Signal the start of the deletion before the request completes
                .onStart { emit(MemesResult.MemeChangeResult.DeleteStarted) }
        }

        // Each branch collects actions separately. The flowOf(Unit) branch loads the user's memes
        // once when collection starts. A retry enqueues the upload and then reloads the same list,
        // and a cancel-upload action emits the result of syncMeme as a page result.
        return merge(
            actions.filterIsInstance<MemeAction.UnlikeMeme>()
                .map { unlikeMeme(it.meme) }
                .map { MemesResult.MemeChangeResult.UnlikeMemeSucceeded },
            actions.retryMemeUploadDialogAction()
                .map { SendMemeWorker.enqueue(context, it.meme.memeId) }
                .map { MemesResult.RequestNextPageResult.RequestNextPageSucceeded(interactor.getMyMemes()) },
            actions.deleteCancelRequestAction()
                .map { syncMeme(it.meme) },
            flowOf(Unit)
                .map { MemesResult.RequestNextPageResult.RequestNextPageSucceeded(interactor.getMyMemes()) },
            deleteMeme
        )
    }

    fun unlikeMeme(meme: Meme) {
        interactor.unlikeMeme(meme)
    }

    private suspend fun syncMeme(meme: Meme): MemesResult =
        MemesResult.RequestNextPageResult.RequestNextPageSucceeded(interactor.syncMeme(meme))

    private fun Flow<MemeAction>.retryMemeUploadDialogAction(): Flow<MemeAction.RetryUpload> =
        filterIsInstance()

    private fun Flow<MemeAction>.deleteMemeAction(): Flow<MemeAction.DeleteMeme> = filterIsInstance()

    private fun Flow<MemeAction>.deleteCancelRequestAction(): Flow<MemeAction.CancelUpload> =
        filterIsInstance()
}
