package com.talvelor.app.ui.my_profile.my_memes

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.data.source.AppPreferences
import app.data.source.AuthManager
import com.talvelor.app.domain.entity.MyMeme
import app.flowbinding.flatMapFirst
import com.talvelor.app.memes.data.MemeRepository
import app.memes.feed.MemeAction
import com.talvelor.app.memes.feed.MemesEffect
import app.memes.feed.MemesResult
import app.memes.feed.MemesViewState
import `fun`.tickle.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyMemesViewModel(
	private val context: Context,
	private val authManager: AuthManager,
	private val interactor: MemeRepository,
	private val preferences: AppPreferences,
	private val analytics: AnalyticsTracker,
) : AndroidViewModel(context.applicationContext as Application) {

	var initialLoadState: Boolean = true

	/**
	 * Rendezvous channel: each send waits until an actionFlow collector takes the effect, so the
	 * state pipeline pauses until then.
	 */
	private val actions: Channel<MemesEffect> = Channel()
	/**
	 * With no replay, an action emitted while nothing collects is dropped. Emit suspends only once
	 * 64 actions are buffered.
	 */
	private val events = MutableSharedFlow<MemeAction>(extraBufferCapacity = 64)

	val state: StateFlow<MemesViewState>

	init {
		val initialState: MemesViewState = MemesViewState.FACTORY.create()
		// Eager sharing starts collecting right away, so actions emitted after construction reach
		// the pipeline even before the UI observes state.
		state = toPartialStateChangesFlow(events)
			.nextPageSingleEvent()
			.scan(initialState) { previousState, partialStateChange -> partialStateChange.reduce(previousState) }
			.catch { }
			.stateIn(viewModelScope, SharingStarted.Eagerly, initialState)
	}

	val actionFlow: Flow<MemesEffect>
		get() = actions.receiveAsFlow()

	val isLoggedIn: Boolean
		get() = authManager.isLoggedIn

	fun likeMeme(meme: MyMeme, fromSwipe: Boolean): Boolean {
		// Busy or local memes are never liked; false tells the caller no like was sent.
		if (meme.isBusy) return false
		if (meme.isLocal) return false
		meme.changeLikeTime()
		if (meme.isLikeInProgress) return false
		viewModelScope.launch {
			interactor.likeMeme(meme, AnalyticsTracker.ScreenSource.MY_MEMES)
		}
		preferences.memeLikesCount.set(preferences.memeLikesCount.get() + 1)
		analytics.onMemeLiked(meme.memeId, fromSwipe)
		adjustLocalLikeCount(1)
		return true
	}

	fun unlikeMeme(meme: MyMeme) {
		if (meme.isBusy) return
		meme.clearLikeTime()
		if (meme.isLikeInProgress) return
		viewModelScope.launch {
			interactor.unlikeMeme(meme, AnalyticsTracker.ScreenSource.MY_MEMES)
		}
		preferences.memeLikesCount.set(preferences.memeLikesCount.get() - 1)
		analytics.onMemeUnliked(meme.memeId)
		adjustLocalLikeCount(-1)
	}

	private fun adjustLocalLikeCount(delta: Int) {
		// Without a cached user the profile count stays unchanged, while the preference counter
		// still moves.
		val current = authManager.getUserLiveData().value ?: return
		authManager.saveUser(current.copy(likesCount = current.likesCount + delta))
	}

	/**
	 * Runs before scan, so each effect is sent before its result is reduced into state.
	 */
	private fun Flow<MemesResult>.nextPageSingleEvent(): Flow<MemesResult> {
		return onEach { result ->
			when (result) {
				is MemesResult.OpenMemeResult -> {
					actions.send(MemesEffect.OpenMeme)
				}
				is MemesResult.RequestNextPageResult.RequestNextPageSucceeded -> {
					actions.send(MemesEffect.NextPageLoaded(result.reachedLastPage))
				}
				is MemesResult.RequestNextPageResult.RequestNextPageFailed -> {
					actions.send(MemesEffect.NextPageError(result.message, result.throwable))
				}
				is MemesResult.DeleteResult.DeleteFailed -> {
					actions.send(MemesEffect.DeleteError(result.messageResId, result.throwable))
				}
				else -> {
					// ignore event if it isn't a single event.
				}
			}
		}
	}

	private fun toPartialStateChangesFlow(sharedEvents: Flow<MemeAction>): Flow<MemesResult> {
		val toLoading = sharedEvents.filterIsInstance<MemeAction.RequestNextPage>()
			.map { MemesResult.RequestNextPageResult.RequestNextPageLoading }

		val toError = sharedEvents.filterIsInstance<MemeAction.DismissError>()
			.map { MemesResult.RequestNextPageResult.RequestNextPageError }

		val nextPageFlow = sharedEvents.filterIsInstance<MemeAction.RetryError>()
			.map { MemesResult.RequestNextPageResult.RequestNextPageSucceeded(reachedLastPage = true) }

		val remoteMemes: Flow<MemesResult> = sharedEvents.filterIsInstance<MemeAction.Refresh>()
			.flatMapFirst {
				flow { emit(interactor.loadMyMemes()) }
					.map<_, MemesResult.RequestNextPageResult> { memes ->
						MemesResult.RequestNextPageResult.MemesLoaded(memes)
					}
					.onStart { emit(MemesResult.RequestNextPageResult.RequestNextPageLoading) }
					.catch { throwable ->
						// fall back to the cached memes when loading fails
						emit(
							MemesResult.RequestNextPageResult.RequestNextPageFailed(
								interactor.getMyMemesLiveData(),
								R.string.failed_to_load,
								throwable
							)
						)
					}
			}

		val deleteMemeFlow = sharedEvents.filterIsInstance<MemeAction.DeleteMeme>()
			.flatMapFirst { action ->
				flow<MemesResult> {
					// A successful delete emits nothing; only failures reach the state and the
					// effect channel.
					interactor.deleteMeme(action.meme)
				}.catch { throwable ->
					emit(MemesResult.DeleteResult.DeleteFailed(R.string.failed_to_load, throwable))
				}
			}

		val openMemeFlow = sharedEvents.filterIsInstance<MemeAction.OpenMeme>()
			.map { MemesResult.OpenMemeResult }

		val updateLikeFlow = sharedEvents
			.filterIsInstance<MemeAction.UpdateLike>()
			.onEach { action ->
				syncMeme(action.meme)
			}.map {
				MemesResult.UpdateLikeResult
			}

		// Each RequestNextPage yields both a loading result and a success with reachedLastPage =
		// true, so paging ends after one request.
		val newMemesFlow = sharedEvents.filterIsInstance<MemeAction.RequestNextPage>()
			.flatMapFirst {
				flowOf(MemesResult.RequestNextPageResult.RequestNextPageSucceeded(reachedLastPage = true))
			}

		return merge(
			toLoading,
			toError,
			nextPageFlow,
			remoteMemes,
			deleteMemeFlow,
			openMemeFlow,
			updateLikeFlow,
			newMemesFlow,
		)
	}

	/**
	 * The meme is written on the IO dispatcher; UpdateLikeResult is emitted only after the write
	 * returns.
	 */
	private suspend fun syncMeme(meme: MyMeme) {
		return withContext(Dispatchers.IO) {
			interactor.updateMeme(meme)
		}
	}

	suspend fun processIntent(result: MemeAction) {
		events.emit(result)
	}
}
