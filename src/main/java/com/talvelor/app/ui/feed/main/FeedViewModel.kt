/*
 * Keeps the whole feed in one FeedState LiveData and loads meme batches ("doses") from
 * FeedMemesApi into it. Construction emits a refresh event and registers two forever-observers.
 * Language changes reset the feed and load a new dose, and every new state preloads the memes'
 * avatars through Glide. Like changes streamed by the interactor are copied onto the items already
 * shown. Like and unlike change the item in place, send the change unless the meme is an ad,
 * adjust the stored like counter and report to analytics. onCleared must remove both observers.
 */
package com.talvelor.app.ui.feed.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.data.request.MemeAction
import com.bumptech.glide.Glide
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Language
import com.talvelor.app.ui.NetworkLiveData
import com.talvelor.app.ui.feed.LoadState
import app.data.source.AppPreferences
import app.data.source.AuthManager
import app.flowbinding.preloadUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.api.ApiResult
import app.injection.FeedState
import state.isLoadingOrEnded
import app.analytics.AnalyticsTracker
import app.memes.api.FeedMemesApi
import util.Event

class FeedViewModel(
    private val context: Context,
    val preferences: AppPreferences,
    private val interactor: FeedMemesApi,
    val analytics: AnalyticsTracker,
    public val connectivityLiveData: NetworkLiveData,
    private val authManager: AuthManager
) : AndroidViewModel(context.applicationContext as Application) {

    /**
     * The state starts non-null and is only ever assigned non-null copies, which is what the many
     * !! reads below rely on.
     */
    private val feedState = MutableLiveData(FeedState())
    val feedStateLiveData: LiveData<FeedState> = feedState

    private val refreshEvent = MutableLiveData<Event<Boolean>>()
    val refreshEventLiveData: LiveData<Event<Boolean>> = refreshEvent
    var currentMeme: FeedItem? = null

    /**
     * distinctUntilChanged stops an equal language list from being emitted again and wiping the
     * feed a second time.
     */
    private val regions = authManager.languages.asLiveData().distinctUntilChanged()
    private val regionObserver = Observer<List<Language>> { onRegionsChanged(it) }
    private val feedStateObserver = Observer<FeedState> { preloadImages(it) }

    /**
     * observeForever is used because the ViewModel has no lifecycle owner. The first language list
     * the flow emits reaches onRegionsChanged, and that call starts the first load.
     */
    init {
        emitRefresh()

        regions.observeForever(regionObserver)
        feedStateLiveData.observeForever(feedStateObserver)

        // Mirror like changes reported by the interactor onto the items already in the feed
        viewModelScope.launch {
            interactor.observeLikeState().onEach { meme ->
                feedState.value?.memes?.find { it == meme }?.let {
                    if (meme.isLiked) {
                        it.markLikedNow()
                    } else {
                        it.clearLikeTime()
                    }
                }
            }.collect()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without these removals, the forever-observers would keep this ViewModel reachable after
        // it is cleared.
        regions.removeObserver(regionObserver)
        feedStateLiveData.removeObserver(feedStateObserver)
    }

    private fun preloadImages(it: FeedState) {
        // The hash set drops repeated avatars shared by several memes. Memes without a profile or
        // avatar add nothing.
        val urls = it.memes.asSequence().mapNotNull { it.profile?.avatarUrl }.toHashSet()
        Glide.with(context).preloadUrls(urls)
    }

    private fun onRegionsChanged(it: List<Language>) {
        // The work switches straight to Main because LiveData.value may only be set on the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Clears the old memes first, so the next dose replaces them; an end (409) reached
                // in the old languages no longer holds, a load under way goes on. The old selection
                // goes with them, so the header takes the author of the next meme shown.
                currentMeme = null
                val loadState = feedState.value!!.loadState.takeIf { it != LoadState.EMPTY } ?: LoadState.IDLE
                feedState.value = feedState.value!!.copy(memes = ArrayList(), loadState = loadState)
                loadNextDose()
            }
        }
    }

    fun retry() {
        // Only replaces the state with a fresh one holding an empty list. No fetch is started
        // here.
        if (!feedState.value.isLoadingOrEnded) {
            feedState.value = FeedState(emptyList())
        }
    }

    fun selectMeme(meme: FeedItem) {
        currentMeme = meme
        // The id is persisted so that getSavedText can return it later.
        preferences.lastViewedMemeId.set(meme.memeId)
    }

    /**
     * Returns true only when a like is actually sent. Placeholders and memes already liked return
     * false untouched. Ad memes are marked liked locally but still return false.
     */
    fun likeMeme(meme: FeedItem, byDoubleTap: Boolean): Boolean {
        if (meme.isNextDoseLoading) {
            return false
        }
        if (meme.isLiked) {
            return false
        }
        meme.markLikedNow()
        if (meme.isAdMeme) {
            return false
        }
        viewModelScope.launch {
            interactor.sendLike(meme, AnalyticsTracker.ScreenSource.FEED)
        }
        // The counter is bumped right away, without waiting for the network call launched above.
        preferences.memeLikesCount.set(preferences.memeLikesCount.get() + 1)
        analytics.onMemeLiked(meme.memeId, byDoubleTap)
        return true
    }

    fun getSavedText(): CharSequence? {
        return preferences.lastViewedMemeId.get()
    }

    fun loadNextDose() {
        // Prevents a second concurrent fetch, or any fetch once the end has been reached.
        if (feedStateLiveData.value.isLoadingOrEnded) {
            return
        }
        // LOADING is set synchronously, before the coroutine starts, so a repeated call returns at
        // the guard above.
        feedState.value = feedState.value!!.copy(loadState = LoadState.LOADING)
        viewModelScope.launch {
            val result = interactor.fetchNextDose()
            if (result is ApiResult.ApiSuccess) {
                // The positional arguments fill FeedState's first two properties, replacing the
                // previous memes with this dose rather than appending to them.
                feedState.value = feedState.value!!.copy(
                    ArrayList(result.data),
                    LoadState.IDLE
                )
            } else if (result is ApiResult.ApiError) {
                // 409 means there is nothing more to load
                if (result.code == 409) {
                    analytics.onDeadEndReached()
                    feedState.value = feedState.value!!.copy(loadState = LoadState.EMPTY)
                } else {
                    // Any error code other than 409 leaves the feed in ERROR, from which retry can
                    // reset it.
                    feedState.value = feedState.value!!.copy(loadState = LoadState.ERROR)
                }
            }
        }
    }

    fun sendMemeEvent(
        meme: FeedItem, event: MemeAction, screenSource: AnalyticsTracker.ScreenSource
    ) {
        // Fire-and-forget: the result of the call is not read.
        viewModelScope.launch {
            interactor.sendMemeEvent(meme, event, screenSource)
        }
    }

    /**
     * Mirrors likeMeme: ad memes are cleared locally, but they are neither sent nor counted.
     */
    fun unlikeMeme(meme: FeedItem) {
        if (meme.isNextDoseLoading) {
            return
        }
        meme.clearLikeTime()
        if (meme.isAdMeme) {
            return
        }
        viewModelScope.launch {
            interactor.sendUnlike(meme, AnalyticsTracker.ScreenSource.FEED)
        }
        preferences.memeLikesCount.set(preferences.memeLikesCount.get() - 1)
        analytics.onMemeUnliked(meme.memeId)
    }

    fun emitRefresh() {
        // A new Event is created on each call, so observers can tell each refresh apart from the
        // previous one.
        refreshEvent.value = Event(true)
    }
}
