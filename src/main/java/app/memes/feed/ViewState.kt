/*
 * Holds the immutable state that the memes feed renders; the MemesResult reducers replace it as a
 * whole.
 */
package app.memes.feed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvelor.app.domain.entity.MyMeme

data class MemesViewState(
    val loadingNextPage: Boolean,
    val failedToLoadNextPage: Boolean,
    val reachedLastPage: Boolean,
    val selectedMeme: MyMeme?,
    val memes: LiveData<List<MyMeme>>,
    val showModalLoading: Boolean,
    @StringRes val modalLoadingText: Int
) {
    companion object {
        /**
         * Starting state: nothing loading or selected, an empty list already held by the LiveData,
         * and modalLoadingText 0, which is not a valid resource ID, until DeleteStarted sets one.
         */
        fun create(): MemesViewState {
            return MemesViewState(
                loadingNextPage = false,
                failedToLoadNextPage = false,
                reachedLastPage = false,
                selectedMeme = null,
                memes = MutableLiveData<List<MyMeme>>(emptyList()),
                showModalLoading = false,
                modalLoadingText = 0
            )
        }
    }
}
