package app.memes.feed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.MyMeme
import `fun`.tickle.app.R

sealed class MemesResult {
    /**
     * Each result maps the old state to a new state through copy and never mutates its input. The
     * latest result always decides the visible flags.
     */
    abstract fun reduce(viewState: ViewState): ViewState

    data class OpenMeme(val meme: MyMeme) : MemesResult() {
        override fun reduce(viewState: ViewState): ViewState {
            return viewState.copy(selectedMeme = meme)
        }
    }

    sealed class RequestNextPageResult : MemesResult() {
        object RequestNextPageStarted : RequestNextPageResult()
        data class RequestNextPageFailure(
            val myMemes: LiveData<List<MyMeme>>,
            @StringRes val message: Int,
            val throwable: Throwable
        ) : RequestNextPageResult()
        data class RequestNextPageSuccess(
            val myMemes: LiveData<List<MyMeme>>,
            val reachedLastPage: Boolean = false
        ) : RequestNextPageResult()

        override fun reduce(viewState: ViewState): ViewState {
            /**
             * Every branch clears isShowModalLoading, so a page load always hides a delete spinner
             * that is still showing.
             */
            return when (this) {
                is RequestNextPageStarted -> viewState.copy(
                    isLoadingNextPage = true,
                    isFailedToLoadingNextPage = false,
                    isShowModalLoading = false
                )

                is RequestNextPageSuccess -> viewState.copy(
                    isLoadingNextPage = false,
                    isFailedToLoadingNextPage = false,
                    isReachedLastPage = reachedLastPage,
                    memes = myMemes,
                    isShowModalLoading = false
                )

                is RequestNextPageFailure -> viewState.copy(
                    isLoadingNextPage = false,
                    isFailedToLoadingNextPage = true,
                    memes = myMemes,
                    isShowModalLoading = false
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

        override fun reduce(viewState: ViewState): ViewState {
            return when (this) {
                is DeleteCancelled, is DeleteDismissed -> viewState
                is DeleteSucceeded -> viewState.copy(isShowModalLoading = false)
                is DeleteFailure -> viewState.copy(isShowModalLoading = false)
                is DeleteStarted -> viewState.copy(
                    isShowModalLoading = true,
                    modalLoadingText = R.string.deleting
                )
            }
        }
    }
}
