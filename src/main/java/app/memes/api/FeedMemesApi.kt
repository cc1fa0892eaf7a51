package app.memes.api

import app.data.api.ApiResult
import com.talvelor.app.domain.entity.Meme

/**
 * The main feed's repository: the next dose of memes.
 */
interface FeedMemesApi : MemeActions {
    suspend fun fetchNextDose(): ApiResult<Set<Meme>>
}
