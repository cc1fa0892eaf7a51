package app.memes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvelor.app.domain.entity.Meme

/**
 * The liked memes list as the screens show it; MemeListAction.reduce builds each next state.
 */
data class MemeListViewState(
    val isLoading: Boolean,
    val isError: Boolean,
    val reachedLastPage: Boolean,
    val meme: Meme?,
    val memes: LiveData<List<Meme>>
) {
    companion object {
        fun create(): MemeListViewState = MemeListViewState(
            isLoading = false,
            isError = false,
            reachedLastPage = false,
            meme = null,
            memes = MutableLiveData<List<Meme>>(emptyList())
        )
    }
}
