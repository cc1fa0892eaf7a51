package app.memes.api

import androidx.lifecycle.LiveData
import app.data.api.ApiResult
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse

/**
 * The liked memes' repository: the cached list and its next page.
 */
interface LikedMemesApi : MemeActions {
    suspend fun getLikedMemes(): LiveData<List<Meme?>?>
    suspend fun requestMyLikedMemes(shouldRefetch: Boolean): ApiResult<PagedMemesResponse<Meme>?>
}
