package com.talvelor.app.ui.settings.feed_languages;

import app.analytics.AnalyticsTracker;
import app.data.source.AuthManager;

public final class SelectFeedLanguagesFragmentFieldInjector {
  /**
   * Assigns the AuthManager argument to the fragment's factory field.
   */
  public static void injectTracker(SelectFeedLanguagesFragment selectFeedLanguagesFragment,
      AuthManager authManager) {
    selectFeedLanguagesFragment.factory = authManager;
  }

  /**
   * Assigns the AnalyticsTracker argument to the fragment's tracker field.
   */
  public static void injectFactory(SelectFeedLanguagesFragment selectFeedLanguagesFragment,
      AnalyticsTracker analyticsTracker) {
    selectFeedLanguagesFragment.tracker = analyticsTracker;
  }
}
