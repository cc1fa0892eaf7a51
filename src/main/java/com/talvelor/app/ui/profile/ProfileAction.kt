/*
 * Reducer-style actions for the profile screen, where each subclass turns the current ViewState
 * into a copy with only its own fields changed. Loads come as Started, Success and Failure
 * variants that toggle matching loading and failure flags, so callers dispatch Started before the
 * outcome.
 */
package com.talvelor.app.ui.profile

import androidx.lifecycle.LiveData
import com.talvelor.app.domain.entity.Meme
import app.profile.PublicProfile

sealed class ProfileAction {
    /**
     * Each sealed branch implements this once and uses a when over its concrete objects, so each
     * outcome sets its own flags.
     */
    abstract fun reduce(viewState: ViewState): ViewState

    data class OpenMeme(val meme: Meme) : ProfileAction() {
        override fun reduce(viewState: ViewState): ViewState {
            return viewState.copy(selectedMeme = meme)
        }
    }

    sealed class RequestUserData : ProfileAction() {
        object RequestUserDataStarted : RequestUserData()
        data class RequestUserDataSuccess(val userData: PublicProfile) : RequestUserData()
        /**
         * reduce ignores message and throwable and keeps the previous userData, so a failed
         * refresh still shows the last loaded profile.
         */
        data class RequestUserDataFailure(val message: Int, val throwable: Throwable) : RequestUserData()

        override fun reduce(viewState: ViewState): ViewState {
            return when (this) {
                RequestUserDataStarted -> viewState.copy(
                    isLoadingUserData = true,
                    isFailedToLoadingUserData = false
                )
                is RequestUserDataSuccess -> viewState.copy(
                    isLoadingUserData = false,
                    isFailedToLoadingUserData = false,
                    userData = userData
                )
                is RequestUserDataFailure -> viewState.copy(
                    isLoadingUserData = false,
                    isFailedToLoadingUserData = true
                )
            }
        }
    }

    sealed class RequestNextPage : ProfileAction() {
        object RequestNextPageStarted : RequestNextPage()
        /**
         * memes replaces the state's LiveData rather than being appended to it. reachedLastPage
         * defaults to false, so only an explicit true marks the end of paging.
         */
        data class RequestNextPageSuccess(
            val memes: LiveData<List<Meme>>,
            val reachedLastPage: Boolean = false
        ) : RequestNextPage()

        data class RequestNextPageFailure(val message: Int, val throwable: Throwable) : RequestNextPage()

        override fun reduce(viewState: ViewState): ViewState {
            return when (this) {
                // Starting a load clears the last-page flag, so the state does not report the end
                // while a request is in flight.
                RequestNextPageStarted -> viewState.copy(
                    isLoadingUserMemes = true,
                    isFailedToLoadingUserMemes = false,
                    isReachedLastPage = false
                )
                is RequestNextPageSuccess -> viewState.copy(
                    isLoadingUserMemes = false,
                    isFailedToLoadingUserMemes = false,
                    isReachedLastPage = reachedLastPage,
                    memes = memes
                )
                is RequestNextPageFailure -> viewState.copy(
                    isLoadingUserMemes = false,
                    isFailedToLoadingUserMemes = true,
                    isReachedLastPage = false
                )
            }
        }
    }

    /**
     * Adjusts the shown user's likesCount: NextPage adds one and PreviousPage subtracts one, so 5
     * becomes 6 or 4. When userData is null the safe call keeps it null and nothing changes.
     */
    sealed class PageChange : ProfileAction() {
        object NextPage: PageChange()
        object PreviousPage: PageChange()
        override fun reduce(viewState: ViewState): ViewState {
            return when (this) {
                NextPage -> viewState.copy(
                    userData = viewState.userData?.copy(likesCount = viewState.userData.likesCount + 1)
                )
                PreviousPage -> viewState.copy(
                    userData = viewState.userData?.copy(likesCount = viewState.userData.likesCount - 1)
                )
            }
        }
    }
}
