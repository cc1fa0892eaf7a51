package com.talvelor.app.ui.my_profile.my_memes

import androidx.work.a0_2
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
        a0_2.f(viewModel.context).a(tag)
        // If meme.state is null, null is passed as the new state.
        viewModel.interactor.updateMeme(
            memeId = meme.memeId,
            likesCount = null,
            state = meme.state?.copy(state = MemeStatus.UPLOAD_ERROR),
        )
    }
}
