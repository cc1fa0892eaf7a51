/*
 * Outcome of a next-page request: loading, success carrying the memes LiveData, or failure
 * carrying an Int message and its cause.
 */
package app.memes

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.Meme

sealed class RequestNextPageResult {
    object RequestNextPageLoading : RequestNextPageResult()
    data class RequestNextPageSuccess(val memes: LiveData<List<Meme>>) : RequestNextPageResult()
    data class RequestNextPageFailure(
        val message: Int,
        val throwable: Throwable
    ) : RequestNextPageResult()
}
