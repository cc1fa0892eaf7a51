package com.talvelor.app.ui.settings.feed_languages;

/**
 * Holds the key for FeedLanguagesViewModel; this literal must match that class's real fully
 * qualified name.
 */
public final class FeedLanguagesViewModelName {
  /**
   * The fully qualified class name of FeedLanguagesViewModel, used as its view model key.
   */
  public static String className() {
    return "com.talvelor.app.ui.settings.feed_languages.FeedLanguagesViewModel";
  }
}
