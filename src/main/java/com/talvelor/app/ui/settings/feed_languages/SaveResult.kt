/*
 * Outcome of a save: success, or a failure carrying a string resource id.
 */
package com.talvelor.app.ui.settings.feed_languages

import androidx.annotation.StringRes

sealed class SaveResult {
    object SaveSuccess : SaveResult()
    data class SaveFeedLanguagesFailure(@StringRes val message: Int) : SaveResult()
}
