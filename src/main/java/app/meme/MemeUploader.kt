package app.meme

import app.data.api.ApiResult
import app.profile.MyMemeState
import com.talvelor.app.domain.entity.MyMeme

/**
 * What SendMemeWorker needs: the stored meme, the upload itself and the meme's state.
 */
interface MemeUploader : MemeInteractor {
    suspend fun getLocalMeme(id: String): MyMeme?

    suspend fun uploadMeme(
        imageUrl: String,
        width: Int,
        height: Int,
        typeOfImageFile: String,
        language: String,
        progressListener: (Int) -> Unit
    ): ApiResult<MyMeme>

    /** Stores [state] on the meme with internal id [id], together with the uploading work's id. */
    suspend fun updateMemeState(id: String, workerId: String, state: MyMemeState?)
}
