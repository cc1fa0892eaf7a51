/*
 * Intents passed to dispatchIntent are turned into MemeListActions by this package's flows. scan
 * folds each action into the previous MemeListViewState, and the result is held in state.
 * Page-related actions are also copied as one-off RequestNextPageResults onto a channel that
 * partialStateChanges exposes. likeMeme and unlikeMeme change the meme locally first, then notify
 * the backend, adjust the stored like counter and report to analytics.
 */
package com.talvelor.app.ui.my_profile.liked_memes

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.data.api.ApiResult
import app.data.source.AppPreferences
import app.data.source.AuthManager
import app.flowbinding.flatMapFirst
import app.memes.MemeIntent
import app.memes.MemeListAction
import app.memes.MemeListViewState
import app.memes.RequestNextPageResult
import app.memes.api.LikedMemesApi
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The liked memes of the user: the grid tab (LikedFeedListener) and the paged feed
 * (LikedFeedFragment) share it. Intents go through the flows of this package into MemeListActions.
 */
class LikedMemesViewModel(
    context: Context,
    private val authManager: AuthManager,
    val interactor: LikedMemesApi,
    private val preferences: AppPreferences,
    private val analytics: AnalyticsTracker,
) : AndroidViewModel(context.applicationContext as Application) {

    /**
     * A buffer of 64 lets emit return without suspending while collectors lag; with no replay, an
     * intent emitted when nothing collects is dropped.
     */
    private val intents = MutableSharedFlow<MemeIntent>(extraBufferCapacity = 64)
    private val events = Channel<RequestNextPageResult>(Channel.BUFFERED)

    val state: StateFlow<MemeListViewState>

    init {
        val initialState = MemeListViewState.create()
        // Started eagerly in viewModelScope, so intents are reduced even before the UI collects
        // state; the empty catch ends the pipeline on any error, after which state keeps its last
        // value and later intents change nothing.
        state = intents.toPartialStateChangesFlow()
            .nextPageSingleEvent()
            .scan(initialState) { viewState, action -> action.reduce(viewState) }
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialState)
    }

    /**
     * receiveAsFlow hands each event to one collector only, so two collectors of this flow split
     * the events between them.
     */
    val partialStateChanges: Flow<RequestNextPageResult>
        get() = events.receiveAsFlow()

    suspend fun dispatchIntent(intent: MemeIntent) = intents.emit(intent)

    fun isLoggedIn(): Boolean = authManager.isLoggedIn()

    /**
     * Returns false with no change while the next dose loads or when the meme is already liked. An
     * ad meme is still marked liked locally but skips the backend, counter and analytics.
     * Otherwise the stored counter rises, for example from 5 to 6, and true is returned.
     */
    fun likeMeme(meme: Meme, isDoubleTap: Boolean): Boolean {
        if (meme.isNextDoseLoading) return false
        if (meme.isLiked) return false
        meme.markLikedNow()
        if (meme.isAdMeme) return false
        viewModelScope.launch {
            interactor.sendLike(meme, AnalyticsTracker.ScreenSource.MY_LIKED)
        }
        preferences.memeLikesCount.set(preferences.memeLikesCount.get() + 1)
        analytics.onMemeLiked(meme.memeId, isDoubleTap)
        return true
    }

    /**
     * Works like likeMeme but returns nothing: the counter drops, for example from 6 to 5, only
     * when the meme was liked and is not an ad.
     */
    fun unlikeMeme(meme: Meme) {
        if (meme.isNextDoseLoading) return
        if (!meme.isLiked) return
        meme.clearLikeTime()
        if (meme.isAdMeme) return
        viewModelScope.launch {
            interactor.sendUnlike(meme, AnalyticsTracker.ScreenSource.MY_LIKED)
        }
        preferences.memeLikesCount.set(preferences.memeLikesCount.get() - 1)
        analytics.onMemeUnliked(meme.memeId)
    }

    /**
     * Actions pass through unchanged, while page actions are also sent to the events channel; a
     * full channel suspends send and so stalls the reducer.
     */
    private fun Flow<MemeListAction>.nextPageSingleEvent(): Flow<MemeListAction> = onEach { action ->
        when (action) {
            is MemeListAction.OpenMemeAction ->
                events.send(RequestNextPageResult.RequestNextPageLoading)
            is MemeListAction.RequestNextPageAction.RequestNextPageSuccessAction ->
                events.send(RequestNextPageResult.RequestNextPageSuccess(action.memes))
            is MemeListAction.RequestNextPageAction.RequestNextPageFailureAction ->
                events.send(RequestNextPageResult.RequestNextPageFailure(action.errorDescriptionResId, action.error))
            else -> Unit
        }
    }

    /**
     * All five branches read the same intent flow at once, and their actions merge in arrival
     * order.
     */
    private fun Flow<MemeIntent>.toPartialStateChangesFlow(): Flow<MemeListAction> = merge(
        ErrorFilterFlow(this).flatMapFirst { InitPartialStateChanges(this, this@LikedMemesViewModel)(it) },
        RetryFilterFlow(this).flatMapFirst(RemoteMemesPartialStateChanges(this, this@LikedMemesViewModel)::invoke),
        ResultMapFlow(filterIsInstance<MemeIntent.OpenMeme>()),
        ConstantStateFlow(LikeCheckFlow(ChangeFilterFlow(this), this@LikedMemesViewModel)),
        PartialStateFlow(ResetFlow(LoadFilterFlow(this), this@LikedMemesViewModel)),
    )
}

/**
 * The names the flows of this package call the repository by: the cached liked list (Room) and
 * the next page from the backend (resetPage starts again from the first page).
 */
@Suppress("UNCHECKED_CAST")
suspend fun LikedMemesApi.loadLikedMemes() = getLikedMemes() as LiveData<List<Meme>>

suspend fun LikedMemesApi.observeMemes() = loadLikedMemes()

/**
 * resetPage defaults to false, the next page; the casts check only the outer type, so a wrong
 * element type fails later where the elements are used.
 */
@Suppress("UNCHECKED_CAST")
suspend fun LikedMemesApi.fetchPage(resetPage: Boolean = false) =
    requestMyLikedMemes(resetPage) as ApiResult<PagedMemesResponse<Meme>>
