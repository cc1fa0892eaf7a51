package com.talvelor.app.ui.settings.feed_languages;

import inject.Factory;
import inject.KeyFactory;

/**
 * Returns the name from FeedLanguagesViewModelName, passed through KeyFactory.checkNotNull.
 */
public final class FeedLanguagesViewModelKey implements Factory<String> {
  public static String key() {
    return KeyFactory.checkNotNull(FeedLanguagesViewModelName.className());
  }
}
