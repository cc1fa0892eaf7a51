/*
 * Supplies the feed languages view model's class name as a string, either through the factory's
 * get method or the static key method, which both return the same checked value.
 */
package com.talvelor.app.ui.settings.feed_languages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the name from FeedLanguagesViewModelName, passed through Preconditions.checkNotNullFromProvides.
 */
public final class FeedLanguagesViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides(FeedLanguagesViewModelName.className());
  }
}
