/*
 * Builds one SettingsLangFeedModel for each language in the data list, using the language tag as
 * its stable id. Each model shares one click listener.
 */
package com.talvelor.app.ui.settings.feed_languages

import com.airbnb.epoxy.TypedEpoxyController
import com.talvelor.app.domain.entity.Language

class SelectFeedLanguagesController : TypedEpoxyController<List<Language>>() {

    var selectedFeedLanguages = emptyList<Language>()
    var langClickListener: LanguageClickListener? = null

    override fun buildModels(data: List<Language>) {
        for (language in data) {
            val model = SettingsLangFeedModel()
            model.id("FeedLang_${language.tag}")
            model.language(language)
            // Membership uses Language equality, and selectedFeedLanguages is read only here, so
            // changing it shows only after the next build.
            model.selected(selectedFeedLanguages.contains(language))
            model.langClickListener(langClickListener)
            add(model)
        }
    }
}
