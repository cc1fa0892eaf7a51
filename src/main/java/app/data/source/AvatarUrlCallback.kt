/*
 * Bridges the SDK's avatar URL callback to a suspended coroutine, resuming it with the URL or with
 * an exception holding the network flag and status code.
 */
package app.data.source

import com.dorberel.kit.sdk.bitmoji.networking.FetchAvatarUrlCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AvatarUrlCallback(
    private val repository: MemesRepository,
    private val continuation: Continuation<String>
) : FetchAvatarUrlCallback {
    override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
        val error = RuntimeException("isNetworkError=$isNetworkError, statusCode=$statusCode")
        continuation.resumeWithException(error)
    }

    override fun onSuccess(avatarUrl: String) {
        // Analytics are flushed before the waiting coroutine resumes.
        repository.analytics.flush()
        continuation.resume(avatarUrl)
    }
}
