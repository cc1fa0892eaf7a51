/*
 * Callback that receives the Language of a tapped list row.
 */
package com.talvelor.app.ui.settings.feed_languages

import com.talvelor.app.domain.entity.Language

interface LanguageClickListener {

    fun onClick(language: Language)
}
