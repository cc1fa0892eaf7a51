package app.memes.feed

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvelor.app.domain.entity.MyMeme

data class ViewState(
    val isLoadingNextPage: Boolean,
    val isFailedToLoadingNextPage: Boolean,
    val isReachedLastPage: Boolean,
    val selectedMeme: MyMeme?,
    val memes: LiveData<List<MyMeme>>,
    val isShowModalLoading: Boolean,
    @StringRes val modalLoadingText: Int
) {
    companion object {
        /**
         * Starting state. Memes begins as an empty list, so observers never get null before the
         * first page.
         */
        fun create(): ViewState {
            return ViewState(
                isLoadingNextPage = false,
                isFailedToLoadingNextPage = false,
                isReachedLastPage = false,
                selectedMeme = null,
                memes = MutableLiveData<List<MyMeme>>(emptyList()),
                isShowModalLoading = false,
                modalLoadingText = 0
            )
        }
    }
}
