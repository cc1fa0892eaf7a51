/*
 * Loads one page of the user's own memes and sets each meme's like time from the liked-memes
 * table. It caches the page and saves the server's next-page cursor in preferences, so the next
 * non-refresh call continues from there.
 */
package app.data.source

import app.data.api.MemesQuery
import app.data.api.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.ui.profile.PagedMemesResponse
import com.talvelor.app.domain.entity.MyMeme

internal suspend fun MemesRepository.loadMyMemes(
    pullToRefresh: Boolean
): ApiResult<PagedMemesResponse<MyMeme>> {
    return try {
        // Pull-to-refresh ignores the saved cursor and asks for the first page.
        val nextPageToken = if (pullToRefresh) {
            null
        } else {
            preferences.myMemesCursor.get()
        }
        val response = api.getMyMemes(MemesQuery(pageToken = nextPageToken, pageSize = 10))
        if (response.isSuccessful) {
            val body = response.body()
                ?: return ApiResult.ApiError("My memes is EMPTY")
            val memes = mutableListOf<MyMeme>()
            for (meme in body.memes.filterNotNull()) {
                val modifiedMeme = meme.copy(internalId = meme.memeId)
                // "== true" counts a null answer as not liked.
                val isLiked = likedMemesDao.isMemeInDb(modifiedMeme.memeId) == true
                if (isLiked) {
                    modifiedMeme.markLikedNow()
                } else {
                    modifiedMeme.likeTimeMs = meme.likeTimeMs
                }
                memes.add(modifiedMeme)
            }
            // A null token means a first-page load, so the server's memes in the cache are replaced
            // instead of extended; memes still uploading (isLocal) stay.
            if (nextPageToken == null) myMemesDao.replaceServerMemes(memes) else myMemesDao.insertIgnoreAll(memes)
            preferences.myMemesCursor.set(body.nextPageToken)
            ApiResult.ApiSuccess(
                PagedMemesResponse(
                    memes, body.nextPageToken,
                    body.isReachedLastPage || nextPageToken == body.nextPageToken
                )
            )
        } else {
            val error = getApiError(response)
            // For error code 103, the saved cursor and all cached memes are cleared, so the next
            // load starts from the first page.
            if (error.code == 103) {
                preferences.myMemesCursor.set(null)
                myMemesDao.deleteAll()
            }
            error
        }
    } catch (e: Exception) {
        // Any exception is logged and returned as an ApiError instead of being thrown.
        FirebaseCrashlytics.getInstance().recordException(e)
        ApiResult.ApiError("Failed to get my memes", e)
    }
}
