package com.talvelor.app.ui.my_profile.my_memes

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.data.api.ApiResult
import app.data.source.AppPreferences
import app.data.source.AuthManager
import app.flowbinding.flatMapFirst
import app.memes.api.MyMemesApi
import app.memes.feed.MemeAction
import app.memes.feed.MemeListState
import app.memes.feed.MemesResult
import app.memes.feed.MemesViewState
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.profile.PagedMemesResponse
import com.talvelor.app.ui.sendmeme.SendMemeWorker
import `fun`.tickle.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyMemesViewModel(
	internal val context: Context,
	private val authManager: AuthManager,
	internal val interactor: MyMemesApi,
	private val preferences: AppPreferences,
	private val analytics: AnalyticsTracker,
) : AndroidViewModel(context.applicationContext as Application) {

	/**
	 * Rendezvous channel: each send waits until an actionsFlow collector takes the effect, so the
	 * state pipeline pauses until then.
	 */
	private val actions: Channel<MemeListState> = Channel()
	/**
	 * With no replay, an action emitted while nothing collects is dropped. Emit suspends only once
	 * 64 actions are buffered.
	 */
	private val events = MutableSharedFlow<MemeAction>(extraBufferCapacity = 64)

	val state: StateFlow<MemesViewState>

	init {
		val initialState: MemesViewState = MemesViewState.create()
		// Eager sharing starts collecting right away, so actions emitted after construction reach
		// the pipeline even before the UI observes state.
		state = toPartialStateChangesFlow(events)
			.nextPageSingleEvent()
			.scan(initialState) { previousState, partialStateChange -> partialStateChange.reduce(previousState) }
			.catch { CollectErrorHandler().handle(this, it) }
			.stateIn(viewModelScope, SharingStarted.Eagerly, initialState)
	}

	val actionsFlow: Flow<MemeListState>
		get() = actions.receiveAsFlow()

	fun isLoggedIn(): Boolean = authManager.isLoggedIn()

	fun likeMeme(meme: MyMeme, fromSwipe: Boolean): Boolean {
		// Busy or local memes are never liked; false tells the caller no like was sent.
		if (meme.isNextDoseLoading) return false
		if (meme.isLocal) return false
		meme.markLikedNow()
		if (meme.isAdMeme) return false
		viewModelScope.launch {
			interactor.sendLike(meme, AnalyticsTracker.ScreenSource.MY_MEMES)
		}
		preferences.memeLikesCount.set(preferences.memeLikesCount.get() + 1)
		analytics.onMemeLiked(meme.memeId, fromSwipe)
		adjustLocalLikeCount(1)
		return true
	}

	fun unlikeMeme(meme: MyMeme) {
		if (meme.isNextDoseLoading) return
		if (!meme.isLiked) return
		meme.clearLikeTime()
		if (meme.isAdMeme) return
		viewModelScope.launch {
			interactor.sendUnlike(meme, AnalyticsTracker.ScreenSource.MY_MEMES)
		}
		preferences.memeLikesCount.set(preferences.memeLikesCount.get() - 1)
		analytics.onMemeUnliked(meme.memeId)
		adjustLocalLikeCount(-1)
	}

	private fun adjustLocalLikeCount(delta: Int) {
		// Without a cached user the profile count stays unchanged, while the preference counter
		// still moves.
		val current = authManager.userLiveData.value ?: return
		authManager.saveUser(current.copy(likesCount = current.likesCount + delta))
	}

	/**
	 * Runs before scan, so each effect is sent before its result is reduced into state.
	 */
	private fun Flow<MemesResult>.nextPageSingleEvent(): Flow<MemesResult> {
		return onEach { result ->
			when (result) {
				is MemesResult.OpenMeme -> {
					actions.send(MemeListState.Idle)
				}
				is MemesResult.RequestNextPageResult.RequestNextPageSucceeded -> {
					actions.send(MemeListState.RequestNextPageSuccess(result.newMemes))
				}
				is MemesResult.RequestNextPageResult.RequestNextPageFailed -> {
					actions.send(MemeListState.RequestNextPageFailure(result.errorResId, result.throwable))
				}
				is MemesResult.DeleteResult.DeleteFailure -> {
					actions.send(MemeListState.FailedToDeleteMeme(result.message, result.throwable))
				}
				else -> {
					// ignore event if it isn't a single event.
				}
			}
		}
	}

	private fun toPartialStateChangesFlow(sharedEvents: Flow<MemeAction>): Flow<MemesResult> {
		// The first load (DismissModal, sent when the tab starts) shows the cached memes and
		// refetches the first page.
		val remoteMemes: Flow<MemesResult> = FilteredLoadEventFlow(sharedEvents.filterIsInstance<MemeAction.DismissModal>(), this)
			.flatMapFirst(ToPartialStateChanges(sharedEvents, this)::invoke)

		val newMemesFlow: Flow<MemesResult> = FilteredRefreshEventFlow(sharedEvents.filterIsInstance<MemeAction.LoadNextPage>(), this)
			.flatMapFirst {
				flow { emit(interactor.fetchMyMemes(false)) }
					.let { RemoteMemesStateFlow(it, this) }
					.onStart { emit(MemesResult.RequestNextPageResult.RequestNextPageStarted) }
					.catch { throwable ->
						// fall back to the cached memes when loading fails
						emit(
							MemesResult.RequestNextPageResult.RequestNextPageFailed(
								interactor.loadMemes(),
								R.string.failed_to_load,
								throwable
							)
						)
					}
			}

		// Deletions run one at a time in arrival order, since flatMapConcat waits for each request
		// to finish. Each emits DeleteStarted first, then DeleteSucceeded only for
		// ApiResult.ApiSuccess and DeleteFailure for any other result.
		val deleteMemeFlow = sharedEvents.deleteMemeAction()
			.flatMapConcat { action ->
				flow { emit(interactor.deleteMyMeme(action.meme)) }
					.map<_, MemesResult> { result ->
						when (result) {
							is ApiResult.ApiSuccess -> MemesResult.DeleteResult.DeleteSucceeded
							else -> MemesResult.DeleteResult.DeleteFailure(R.string.failed_to_load, Throwable())
						}
					}
					// Signal the start of the deletion before the request completes
					.onStart { emit(MemesResult.DeleteResult.DeleteStarted) }
					.catch { throwable ->
						emit(MemesResult.DeleteResult.DeleteFailure(R.string.failed_to_load, throwable))
					}
			}

		val openMemeFlow = FilterIsInstanceFlow(sharedEvents)
			.map { MemesResult.OpenMeme((it as MemeAction.OpenMeme).meme) }

		val likeFlow = FilterDismissEventFlow(sharedEvents)
			.transform<Any?, MemesResult> { likeMeme((it as MemeAction.LikeMeme).meme, it.isDoubleTap) }

		val unlikeFlow = FilterRetryEventFlow(sharedEvents)
			.transform<Any?, MemesResult> { unlikeMeme((it as MemeAction.UnlikeMeme).meme) }

		// A retry enqueues the upload again and reloads the same list, and a cancelled upload
		// emits the list once the meme's state is written.
		val retryUploadFlow = sharedEvents.retryMemeUploadDialogAction()
			.map { SendMemeWorker.enqueueExistingRequest(context, it.meme.memeId) }
			.map { MemesResult.RequestNextPageResult.RequestNextPageSucceeded(interactor.loadMemes()) }

		val cancelUploadFlow = sharedEvents.deleteCancelRequestAction()
			.onEach { action -> syncMeme(action.meme) }
			.map { MemesResult.RequestNextPageResult.RequestNextPageSucceeded(interactor.loadMemes()) }

		return merge(
			remoteMemes,
			newMemesFlow,
			deleteMemeFlow,
			openMemeFlow,
			likeFlow,
			unlikeFlow,
			retryUploadFlow,
			cancelUploadFlow,
		)
	}

	/**
	 * The upload is cancelled on the IO dispatcher; the result is emitted only after the meme's
	 * state is written.
	 */
	private suspend fun syncMeme(meme: MyMeme) {
		return withContext(Dispatchers.IO) {
			CancelUploadingMemeAction(meme, this@MyMemesViewModel).cancel()
		}
	}

	suspend fun processIntent(result: MemeAction) {
		events.emit(result)
	}

	private fun Flow<MemeAction>.retryMemeUploadDialogAction(): Flow<MemeAction.RetryUpload> =
		filterIsInstance()

	private fun Flow<MemeAction>.deleteMemeAction(): Flow<MemeAction.DeleteMeme> = filterIsInstance()

	private fun Flow<MemeAction>.deleteCancelRequestAction(): Flow<MemeAction.CancelUpload> =
		filterIsInstance()
}

/**
 * The names the flows of this package call the repository by: the cached own memes (Room) and a
 * page from the backend (refetch starts again from the first page).
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun MyMemesApi.loadMemes() = getMyMemes() as LiveData<List<MyMeme>>

@Suppress("UNCHECKED_CAST")
internal suspend fun MyMemesApi.fetchMyMemes(refetch: Boolean) =
	requestMyMemes(refetch) as ApiResult<PagedMemesResponse<*>>
