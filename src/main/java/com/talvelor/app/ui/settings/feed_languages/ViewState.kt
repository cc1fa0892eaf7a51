/*
 * Immutable snapshot of the feed-language screen: loading and failure flags, the user's chosen
 * languages and the supported list. FeedLanguagesAction reducers derive each next state from it
 * through copy.
 */
package com.talvelor.app.ui.settings.feed_languages

import com.talvelor.app.domain.entity.Language

data class ViewState(
    val isLoading: Boolean,
    val isFailed: Boolean,
    val feedLanguages: List<Language>,
    val supportedFeedLanguages: List<Language>
) {

    companion object {
        /**
         * Starts idle with no failure and both lists empty.
         */
        fun initialState(): ViewState {
            return ViewState(
                isLoading = false,
                isFailed = false,
                feedLanguages = mutableListOf(),
                supportedFeedLanguages = listOf()
            )
        }
    }

    override fun toString(): String {
        return "ViewState(" +
                "isLoading=$isLoading, " +
                "isFailed=$isFailed, " +
                "feedLanguages=$feedLanguages, " +
                "supportedFeedLanguages=$supportedFeedLanguages)"
    }
}
