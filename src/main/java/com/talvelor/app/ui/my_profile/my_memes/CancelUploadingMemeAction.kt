package com.talvelor.app.ui.my_profile.my_memes

import androidx.work.WorkManager
import app.profile.MyMemeState
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.view.MemeStatus

internal class CancelUploadingMemeAction constructor(
    private val meme: MyMeme,
    private val viewModel: MyMemesViewModel,
) {
    // Cancels the pending upload work, then marks the meme as failed to upload.
    suspend fun cancel() {
        // A meme without a localTag is left untouched: no work call and no meme update.
        val tag = meme.localTag ?: return
        WorkManager.getInstance(viewModel.context).cancelAllWorkByTag(tag)
        // If meme.state is null, a new state holding only UPLOAD_ERROR is written.
        viewModel.interactor.updateSendState(
            memeInternalId = meme.internalId,
            localTaskId = meme.localTaskId.orEmpty(),
            state = meme.state?.copy(state = MemeStatus.UPLOAD_ERROR) ?: MyMemeState(MemeStatus.UPLOAD_ERROR),
        )
    }
}
