package app.memes

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.Meme

/**
 * Actions that each turn the current MemeListViewState into a new one through reduce, copying only
 * the fields they change. Idle actions return the state unchanged, opening sets the selected meme,
 * and the next-page actions track the loading flag, the error flag, the last-page flag and the
 * memes LiveData.
 */
sealed class MemeListAction {
    sealed class Idle : MemeListAction() {
        object Start : Idle()
        object Stop : Idle()

        override fun reduce(viewState: MemeListViewState): MemeListViewState = when (this) {
            is Start, is Stop -> viewState
        }
    }

    data class OpenMemeAction(val meme: Meme) : MemeListAction() {
        override fun reduce(viewState: MemeListViewState): MemeListViewState = viewState.copy(meme = meme)
    }

    sealed class RequestNextPageAction : MemeListAction() {
        object RequestNextPageLoading : RequestNextPageAction()

        data class RequestNextPageSuccessAction(
            val memes: LiveData<List<Meme>>,
            val reachedLastPage: Boolean = false
        ) : RequestNextPageAction()

        data class RequestNextPageFailureAction(
            val memes: LiveData<List<Meme>>,
            val errorDescriptionResId: Int,
            val error: Throwable
        ) : RequestNextPageAction()

        /**
         * Loading clears isError but leaves memes and reachedLastPage as they were. Failure
         * replaces memes but keeps the previous reachedLastPage. Success sets reachedLastPage,
         * which defaults to false.
         */
        override fun reduce(viewState: MemeListViewState): MemeListViewState = when (this) {
            is RequestNextPageLoading -> viewState.copy(isLoading = true, isError = false)
            is RequestNextPageSuccessAction -> viewState.copy(isLoading = false, isError = false, reachedLastPage = reachedLastPage, memes = memes)
            is RequestNextPageFailureAction -> viewState.copy(isLoading = false, isError = true, memes = memes)
        }
    }

    abstract fun reduce(viewState: MemeListViewState): MemeListViewState
}
