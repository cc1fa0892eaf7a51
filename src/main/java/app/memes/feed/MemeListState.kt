/*
 * Sealed set of states for a meme list: idle, a failed next-page request, a failed deletion, or a
 * successful page carrying memes as LiveData.
 */
package app.memes.feed

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.MyMeme

sealed class MemeListState {
    object Idle : MemeListState()
    data class RequestNextPageFailure(
        private val message: Int,
        private val throwable: Throwable
    ) : MemeListState()

    data class FailedToDeleteMeme(
        val message: Int,
        private val throwable: Throwable
    ) : MemeListState()

    data class RequestNextPageSuccess(
        private val myMemes: LiveData<List<MyMeme>>,
    ) : MemeListState()
}
