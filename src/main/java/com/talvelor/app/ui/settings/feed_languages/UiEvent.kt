/*
 * User inputs from the screen: picking a language row and tapping save.
 */
package com.talvelor.app.ui.settings.feed_languages

import com.talvelor.app.domain.entity.Language

sealed class UiEvent {
    data class SelectLanguage(val language: Language) : UiEvent()
    object SaveClick : UiEvent()
}
