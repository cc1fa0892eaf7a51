/*
 * Deletes one of the user's memes and wraps the outcome in an ApiResult: local memes are only
 * dropped from the database, while remote ones are deleted on the server first.
 */
package app.data.source

import app.data.api.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.domain.entity.MyMeme

internal class DeleteMyMemeContinuation(private val meme: MyMeme, private val repository: MemesRepository) {
    suspend operator fun invoke(): ApiResult<Boolean> {
        // Local-only memes are removed from the database without calling the API
        if (meme.isLocal) {
            repository.myMemesDao.deleteMeme(meme)
            return ApiResult.ApiSuccess(true)
        }
        return try {
            val response = repository.api.deleteMeme(meme.memeId)
            if (!response.isSuccessful) {
                // A rejected request returns the parsed API error and keeps the local row.
                return repository.getApiError(response)
            }
            // The row is removed only after the server confirms.
            repository.myMemesDao.deleteMeme(meme)
            ApiResult.ApiSuccess(true)
        } catch (e: Exception) {
            // Any exception is recorded to Crashlytics and turned into a fixed error.
            FirebaseCrashlytics.getInstance().recordException(e)
            ApiResult.ApiError("Failed to delete meme")
        }
    }
}
