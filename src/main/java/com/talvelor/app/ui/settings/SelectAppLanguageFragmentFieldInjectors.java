/*
 * Static setters that write injected values into package-visible fields of a
 * SelectAppLanguageFragment, with no checks. The field written follows the body, not the method
 * name: the AnalyticsTracker goes to analytics, the AuthManager to authManager, the AppPreferences
 * to prefs.
 */
package com.talvelor.app.ui.settings;

import app.analytics.AnalyticsTracker;

import app.data.source.AppPreferences;
import app.data.source.AuthManager;

public final class SelectAppLanguageFragmentFieldInjectors {

  public static void setViewModelFactory(SelectAppLanguageFragment instance, AnalyticsTracker viewModelFactory) {
    instance.analytics = viewModelFactory;
  }

  public static void setAnalytics(SelectAppLanguageFragment instance, AuthManager analytics) {
    instance.authManager = analytics;
  }

  public static void setPreferences(SelectAppLanguageFragment instance, AppPreferences preferences) {
    instance.prefs = preferences;
  }
}
