/*
 * Fetches one page of liked memes, caches it in the liked memes DAO and returns the page with its
 * paging state. The page cursor is kept in preferences: a refresh or an empty cursor requests the
 * first page, and a successful response stores the next cursor. A first-page fetch replaces the
 * whole cache. An error response, an empty body or an exception each becomes an ApiError.
 */
package app.data.source

import app.data.api.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import app.data.api.MemesQuery

internal class RequestLikedMemesContinuation(private val refresh: Boolean, private val repository: MemesRepository) {
    suspend operator fun invoke(): ApiResult<PagedMemesResponse<Meme>> {
        var nextPageToken: String? = null
        return try {
            // On refresh the stored cursor is ignored, so the request starts from the first page.
            nextPageToken = if (refresh) null else repository.preferences.likedMemesCursor.get()
            val query = MemesQuery(nextPageToken, 10)
            // The first page is filtered by the first feed language; later pages follow the cursor.
            if (nextPageToken == null) repository.languages.firstOrNull()?.let { query["language"] = it.tag }
            val response = repository.api.fetchLikedMemes(query)
            if (!response.isSuccessful) {
                val error = repository.getApiError(response)
                // For error code 103 the stored cursor and the cached liked memes are both
                // cleared, so the next call starts from the first page.
                if (error.code == 103) {
                    repository.preferences.likedMemesCursor.set(null)
                    repository.likedMemesDao.deleteAllMemes()
                }
                return error
            }
            val body = response.body() ?: return ApiResult.ApiError("Liked memes is EMPTY")
            // The cache is cleared only for the first page, so later pages add to it.
            if (nextPageToken == null) {
                repository.likedMemesDao.deleteAllMemes()
            }

            val memes: List<Meme> = body.memes.filterNotNull().map { meme ->
                val isLiked = repository.likedMemesDao.isMemeInDb(meme.memeId)
                // Memes already in the DAO are stored with their likes count lowered by one; a
                // server count of 5 is cached as 4.
                val item: Meme = if (isLiked != null) {
                    meme.copy(stats = meme.stats.copy(likes = meme.stats.likes - 1))
                } else {
                    meme
                }
                // likeTimeMs is reassigned from the server item onto the result, which may be a
                // copy.
                item.likeTimeMs = meme.likeTimeMs
                item
            }
            repository.likedMemesDao.insertMemes(memes)

            // The stored cursor advances only after the page is cached.
            repository.preferences.likedMemesCursor.set(body.nextPageToken)
            // The caller gets the server's list as received, not the adjusted copies that were
            // cached.
            ApiResult.ApiSuccess(
                PagedMemesResponse(
                    body.memes,
                    body.nextPageToken,
                    body.isReachedLastPage || nextPageToken == body.nextPageToken
                )
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ApiResult.ApiError("Failed to get liked memes", e)
        }
    }
}
