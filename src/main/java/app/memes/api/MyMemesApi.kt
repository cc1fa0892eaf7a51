package app.memes.api

import androidx.lifecycle.LiveData
import app.data.api.ApiResult
import app.profile.MyMemeState
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.profile.PagedMemesResponse

/**
 * The user's own memes' repository: the cached list, its next page, delete and upload state.
 */
interface MyMemesApi : MemeActions {
    suspend fun updateSendState(memeInternalId: String, localTaskId: String, state: MyMemeState)
    suspend fun getMyMemes(): LiveData<List<MyMeme>?>
    suspend fun deleteMyMeme(meme: MyMeme): ApiResult<Boolean>
    suspend fun requestMyMemes(shouldRefetch: Boolean): ApiResult<PagedMemesResponse<MyMeme>?>
}
