package com.talvelor.app.ui.settings.feed_languages;

import com.talvelor.app.domain.entity.Language;

/**
 * A builder interface to build {@link SettingsLangFeedModel} by chaining setter calls.
 */
public interface SettingsLangFeedModelBuilder {

    /**
     * Each setter returns the builder, so calls can be chained. SettingsLangFeedModel implements
     * these setters and returns itself.
     */
    SettingsLangFeedModelBuilder langClickListener(
            LanguageClickListener langClickListener);

    SettingsLangFeedModelBuilder withKey(CharSequence key);

    SettingsLangFeedModelBuilder selected(boolean selected);

    SettingsLangFeedModelBuilder language(Language language);
}
