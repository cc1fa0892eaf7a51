package app.meme

import app.data.api.ApiResult
import app.profile.MyMemeState
import com.talvelor.app.domain.entity.MyMeme

/**
 * What the upload worker needs besides the local row: reading it, uploading the image and
 * recording the upload state.
 */
interface MemeUploader : MemeInteractor {
    suspend fun getLocalMeme(memeId: String): MyMeme?
    suspend fun uploadMeme(
        imageUrl: String,
        width: Int,
        height: Int,
        typeOfImageFile: String,
        language: String,
        progressListener: (Int) -> Unit
    ): ApiResult<MyMeme>
    suspend fun updateMemeState(memeId: String, localTaskId: String, state: MyMemeState?)
}
