package com.talvelor.app.ui.settings.feed_languages;

import app.analytics.AnalyticsTracker;
import app.data.source.AuthManager;

public final class SelectFeedLanguagesFragmentFieldInjector {
  /**
   * Assigns the AuthManager argument to the fragment's authManager field.
   */
  public static void injectAuthManager(SelectFeedLanguagesFragment selectFeedLanguagesFragment,
      AuthManager authManager) {
    selectFeedLanguagesFragment.authManager = authManager;
  }

  /**
   * Assigns the AnalyticsTracker argument to the fragment's analyticsTracker field.
   */
  public static void injectAnalytics(SelectFeedLanguagesFragment selectFeedLanguagesFragment,
      AnalyticsTracker analyticsTracker) {
    selectFeedLanguagesFragment.analyticsTracker = analyticsTracker;
  }
}
