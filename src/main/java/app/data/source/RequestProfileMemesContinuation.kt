/*
 * Fetches one page of another user's memes for a page token supplied by the caller. Unlike
 * loadMyMemes, it stores no cursor and caches nothing. It reports the last page when the server
 * says so or returns the token it was given. An unsuccessful response becomes the value of
 * getApiError, and an exception becomes a logged ApiError.
 */
package app.data.source

import app.data.api.MemesQuery
import app.data.api.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse

internal suspend fun MemesRepository.loadProfileMemes(
    pageToken: String?,
    userId: String
): ApiResult<PagedMemesResponse<Meme>> {
    return try {
        val response = api.getProfileMemes(
            userId = userId,
            query = MemesQuery(pageToken = pageToken)
        )
        if (response.isSuccessful) {
            val body = response.body()
                ?: return ApiResult.ApiError("Profile memes is EMPTY")
            val result = PagedMemesResponse(
                body.memes, body.nextPageToken,
                body.isReachedLastPage || pageToken == body.nextPageToken
            )
            ApiResult.ApiSuccess(result)
        } else {
            getApiError(response)
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        ApiResult.ApiError("Failed to get $userId memes", e)
    }
}
