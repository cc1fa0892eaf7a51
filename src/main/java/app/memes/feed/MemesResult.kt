/*
 * Turns the outcomes of feed operations into new view states. Each result's reduce takes the
 * current MemesViewState and returns a copy with only its own fields changed. Opening a meme sets
 * the selection, page results set the loading, failure and last-page flags and swap in the
 * supplied meme LiveData, and delete results drive the modal spinner.
 */
package app.memes.feed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.MyMeme
import `fun`.tickle.app.R

sealed class MemesResult {
    /**
     * The reduce returns a new state through copy and leaves the one passed in untouched, so
     * results can be applied one after another to the previous state.
     */
    abstract fun reduce(viewState: MemesViewState): MemesViewState

    data class OpenMeme(val meme: MyMeme) : MemesResult() {
        override fun reduce(viewState: MemesViewState): MemesViewState {
            return viewState.copy(selectedMeme = meme)
        }
    }

    sealed class RequestNextPageResult : MemesResult() {
        object RequestNextPageStarted : RequestNextPageResult()
        /**
         * A failure still carries a meme list, which replaces memes, so the feed can keep what was
         * loaded while failedToLoadNextPage is set.
         */
        data class RequestNextPageFailed(
            val memes: LiveData<List<MyMeme>>,
            @StringRes val errorResId: Int,
            val throwable: Throwable
        ) : RequestNextPageResult()
        /**
         * isReachedLastPage defaults to false, so a success built without it resets
         * reachedLastPage to false even if it was true before.
         */
        data class RequestNextPageSucceeded(
            val newMemes: LiveData<List<MyMeme>>,
            val isReachedLastPage: Boolean = false
        ) : RequestNextPageResult()

        override fun reduce(viewState: MemesViewState): MemesViewState {
            /**
             * Every branch clears showModalLoading, so a page load always hides a delete spinner
             * that is still showing.
             */
            return when (this) {
                is RequestNextPageStarted -> viewState.copy(
                    loadingNextPage = true,
                    failedToLoadNextPage = false,
                    showModalLoading = false
                )

                is RequestNextPageSucceeded -> viewState.copy(
                    loadingNextPage = false,
                    failedToLoadNextPage = false,
                    reachedLastPage = isReachedLastPage,
                    memes = newMemes,
                    showModalLoading = false
                )

                is RequestNextPageFailed -> viewState.copy(
                    loadingNextPage = false,
                    failedToLoadNextPage = true,
                    memes = memes,
                    showModalLoading = false
                )
            }
        }
    }

    sealed class DeleteResult : MemesResult() {
        data class DeleteFailure(
            @StringRes val message: Int,
            val throwable: Throwable
        ) : DeleteResult()

        object DeleteStarted : DeleteResult()
        object DeleteSucceeded : DeleteResult()
        object DeleteCancelled : DeleteResult()
        object DeleteDismissed : DeleteResult()

        override fun reduce(viewState: MemesViewState): MemesViewState {
            /**
             * DeleteStarted shows the spinner with the deleting text, while success and failure
             * only hide it and leave modalLoadingText as it was.
             */
            return when (this) {
                is DeleteCancelled, is DeleteDismissed -> viewState
                is DeleteSucceeded -> viewState.copy(showModalLoading = false)
                is DeleteFailure -> viewState.copy(showModalLoading = false)
                is DeleteStarted -> viewState.copy(
                    showModalLoading = true,
                    modalLoadingText = R.string.deleting
                )
            }
        }
    }
}
