/*
 * Each action is one reducer step: reduce takes the current ViewState and returns a copy in which
 * only that action's fields differ, so actions can be applied one after another to a single state.
 * The init actions replace a language list wholesale, and the loading actions set the isLoading
 * and isFailed flags.
 */
package com.talvelor.app.ui.settings.feed_languages

import com.talvelor.app.domain.entity.Language

sealed class FeedLanguagesAction {

    data class InitUserFeedLanguages(
        val feedLanguages: List<Language>
    ) : FeedLanguagesAction() {
        override fun reduce(
            viewState: ViewState
        ): ViewState {
            return viewState.copy(
                feedLanguages = feedLanguages
            )
        }
    }

    data class InitSupportedFeedLanguages(
        val supportedFeedLanguages: List<Language>
    ) : FeedLanguagesAction() {
        override fun reduce(
            viewState: ViewState
        ): ViewState {
            return viewState.copy(
                supportedFeedLanguages = supportedFeedLanguages
            )
        }
    }

    /**
     * This also clears isFailed, so starting a new load hides an earlier failure.
     */
    object StartLoading : FeedLanguagesAction() {
        override fun reduce(viewState: ViewState): ViewState {
            return viewState.copy(
                isLoading = true,
                isFailed = false
            )
        }
    }

    object FinishLoading : FeedLanguagesAction() {
        override fun reduce(viewState: ViewState): ViewState {
            return viewState.copy(
                isLoading = false,
                isFailed = false
            )
        }
    }

    /**
     * reduce ignores both message and throwable and changes only the two flags.
     */
    data class SaveFeedLanguagesFailure(
        val message: Int,
        val throwable: Throwable
    ) : FeedLanguagesAction() {
        override fun reduce(
            viewState: ViewState
        ): ViewState {
            return viewState.copy(
                isLoading = false,
                isFailed = true
            )
        }
    }

    abstract fun reduce(
        viewState: ViewState
    ): ViewState
}
