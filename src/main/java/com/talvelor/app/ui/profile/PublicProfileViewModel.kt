/*
 * Drives a public profile screen: intents passed to emitIntent are split by type into
 * ProfileAction flows, merged, and folded by each action's reduce into the ViewState exposed as
 * state. Open, page-success and page-failure actions are also sent on a channel read through
 * observeEvents, so a screen can react once to paging results. Profile data and meme pages come
 * from the interactor, loaded memes build up in a LiveData list, and nextCursor tracks the page
 * position. Like and unlike intents update the meme object, the server, a stored like counter and
 * analytics before they map to page-change actions.
 */
package com.talvelor.app.ui.profile

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.ScreenSource
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvelor.app.domain.entity.Meme
import app.flowbinding.flatMapFirst
import `fun`.tickle.app.R
import app.network.AccountService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.api.ApiResult
import app.data.source.AppPreferences

class PublicProfileViewModel(
    context: Context,
    private val preferences: AppPreferences,
    private val analytics: AnalyticsTracker,
    private val interactor: AccountService
) : ViewModel() {

    private var nextCursor: String? = null
    /**
     * The buffer of 64 lets emitIntent return without waiting while the state pipeline is busy.
     */
    private val intents = MutableSharedFlow<ProfileIntent>(extraBufferCapacity = 64)
    /**
     * Created with no capacity, so each send suspends until observeEvents is being collected;
     * until then the state pipeline stops at the next open or page result.
     */
    private val events = Channel<RequestNextPageState>()
    private val memes = MutableLiveData(emptyList<Meme>())

    val state: StateFlow<ViewState>

    init {
        val initialVS = ViewState.createInitialState()
        val intentsFlow = intents.toPartialStateChangesFlow()

        // SharingStarted.Eagerly starts collecting at construction, so intents are handled even
        // before the UI reads state.
        state = intentsFlow
            .nextPageSingleEvent()
            .scan(initialVS) { vs, action -> action.reduce(vs) }
            // errors are swallowed; the state keeps its last value
            .catch { }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialVS)
    }

    fun observeEvents() = events.receiveAsFlow()

    suspend fun emitIntent(intent: ProfileIntent) = intents.emit(intent)

    fun blockUser() {
        viewModelScope.launch {
            // Does nothing until profile data has been loaded into the state, because there is no
            // id to pass before that.
            state.value.userData?.id?.let {
                interactor.changePassword(it)
            }
        }
    }

    fun reportUser() {
        viewModelScope.launch {
            // Same guard: the id comes from the current state, and the call is skipped while
            // userData is null.
            state.value.userData?.id?.let {
                interactor.verifyEmail(it)
            }
        }
    }

    /**
     * Returns true only for a meme that is not loading, not already liked and not an ad; an ad
     * meme is still marked liked locally but reaches neither the server, the counter nor
     * analytics.
     */
    fun likeMeme(meme: Meme, isDoubleTap: Boolean): Boolean {
        if (meme.isNextDoseLoading) return false

        if (meme.isLiked) return false
        meme.markLikedNow()
        if (meme.isAdMeme) return false
        viewModelScope.launch {
            interactor.sendLike(meme, ScreenSource.PUBLIC_PROFILE)
        }
        // The stored count rises by one for each accepted like, so 5 becomes 6; it changes at
        // once, without waiting for the launched server call.
        val memeLikesCount = preferences.memeLikesCount.get()
        preferences.memeLikesCount.set(memeLikesCount + 1)
        analytics.onMemeLiked(meme.memeId, isDoubleTap)
        return true
    }

    fun unlikeMeme(meme: Meme) {
        if (meme.isNextDoseLoading) return

        // This runs only for a liked meme, and each call that reaches the server
        // lowers the counter by one.
        if (!meme.isLiked) return
        meme.clearLikeTime()
        if (meme.isAdMeme) return
        viewModelScope.launch {
            interactor.sendUnlike(meme, ScreenSource.PUBLIC_PROFILE)
        }
        // Mirrors likeMeme: a stored count of 6 becomes 5 as soon as the unlike request is
        // launched.
        val memeLikesCount = preferences.memeLikesCount.get()
        preferences.memeLikesCount.set(memeLikesCount - 1)
        analytics.onMemeUnliked(meme.memeId)
    }

    override fun onCleared() {
        super.onCleared()
    }

    private fun Flow<ProfileAction>.nextPageSingleEvent(): Flow<ProfileAction> {
        return onEach { action ->
            when (action) {
                is ProfileAction.OpenMeme -> {
                    events.send(RequestNextPageState.RequestNextPageStartedState)
                }
                is ProfileAction.RequestNextPage.RequestNextPageSuccess -> {
                    events.send(RequestNextPageState.RequestNextPageSuccessState(action.memes))
                }
                is ProfileAction.RequestNextPage.RequestNextPageFailure -> {
                    events.send(
                        RequestNextPageState.RequestNextPageFailureState(
                            action.message,
                            action.throwable
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun Flow<ProfileIntent>.toPartialStateChangesFlow(): Flow<ProfileAction> {
        // Each intent type gets its own branch, and the branches run side by side after merge, so
        // actions from different intents can interleave.
        val memeOpens = filterIsInstance<ProfileIntent.OpenMeme>()
            .map { ProfileAction.OpenMeme(it.meme) }
        val likes = filterIsInstance<ProfileIntent.LikeMeme>()
            .map {
                // The Boolean result of likeMeme is not used; every like intent yields NextPage,
                // even one that likeMeme rejected.
                likeMeme(it.meme, it.isDoubleTap)
                ProfileAction.PageChange.NextPage
            }
        val dislikes = filterIsInstance<ProfileIntent.UnlikeMeme>()
            .onEach {
                // As with likes, every unlike intent maps to PreviousPage whether or not
                // unlikeMeme changed anything.
                unlikeMeme(it.meme)
            }
            .map {
                ProfileAction.PageChange.PreviousPage
            }

        val profileRequests = filterIsInstance<ProfileIntent.RequestUserData>()
            .flatMapFirst {
                fetchProfile(it.profileId)
            }

        // page requests are ignored while a page is still loading
        val profileFeedRequests = filterIsInstance<ProfileIntent.RequestNextPage>()
            .filter { !state.value.isLoadingUserMemes }
            .flatMapFirst {
                fetchMemes(it.profileId)
            }

        return merge(
            memeOpens,
            likes,
            dislikes,
            profileFeedRequests,
            profileRequests,
        )
    }

    private fun fetchProfile(profileId: String): Flow<ProfileAction> {
        return flow {
            // Started is emitted before the request so the reducer can show loading; a Success or
            // Failure action follows.
            emit(ProfileAction.RequestUserData.RequestUserDataStarted)

            when (val response = interactor.fetchUserInfo(profileId)) {
                is ApiResult.ApiSuccess -> {
                    val user = response.data
                    emit(ProfileAction.RequestUserData.RequestUserDataSuccess(user))
                }
                else -> {
                    // Any result other than ApiSuccess becomes a failure with a new Throwable,
                    // since no exception exists to pass on.
                    emit(ProfileAction.RequestUserData.RequestUserDataFailure(R.string.failed_to_load, Throwable()))
                }
            }
        }.catch {
            // An exception thrown while fetching becomes a failure action carrying that exception,
            // so the merged state flow keeps running.
            emit(ProfileAction.RequestUserData.RequestUserDataFailure(R.string.failed_to_load, it))
        }
    }

    private fun fetchMemes(profileId: String): Flow<ProfileAction> {
        return flow {
            emit(ProfileAction.RequestNextPage.RequestNextPageStarted)

            // nextCursor is null on the first call and afterwards holds the token from the last
            // successful page.
            when (val response = interactor.loadUserProfile(profileId, nextCursor)) {
                is ApiResult.ApiSuccess -> {
                    val page = response.data
                    val responseMemes = page.memes
                        .map { it.withoutOwnLike() }
                    // New memes are appended after those already held, so 20 loaded plus a page of
                    // 10 gives 30.
                    val allMemes = (memes.value as List<Meme>) + responseMemes
                    // The cursor is stored before the success action is emitted, so a page request
                    // raised in reaction to it continues from this page.
                    nextCursor = page.nextPageToken
                    memes.value = allMemes
                    val isLastPage = page.isReachedLastPage

                    // The LiveData itself is passed rather than a snapshot, so receivers see the
                    // whole accumulated list.
                    emit(ProfileAction.RequestNextPage.RequestNextPageSuccess(memes, isLastPage))
                }
                is ApiResult.ApiError -> {
                    // error code 103 restarts the feed from the first page
                    if (response.code == 103) {
                        nextCursor = null
                        memes.value = emptyList()
                        // The emptied list is reported as a success rather than a failure, so the
                        // screen clears instead of showing an error.
                        emit(ProfileAction.RequestNextPage.RequestNextPageSuccess(memes))
                    } else {
                        emit(ProfileAction.RequestNextPage.RequestNextPageFailure(R.string.failed_to_load, Throwable()))
                    }
                }
            }
        }.catch {
            emit(ProfileAction.RequestNextPage.RequestNextPageFailure(R.string.failed_to_load, it))
        }
    }

    // A meme the user already liked is shown with the user's own like taken out of its count,
    // keeping the local like state on the copy.
    private fun Meme.withoutOwnLike(): Meme {
        return if (isLiked) {
            // A liked meme with 10 likes comes back as a copy showing 9; a meme that is not liked
            // is returned unchanged.
            copy(stats = stats.copy(likes = stats.likes - 1)).apply {
                likeTimeMs = this@withoutOwnLike.likeTimeMs
            }
        } else {
            this
        }
    }
}
