/*
 * Static setters that write an AuthManager, AppPreferences and RemoteConfigRepository into a
 * SettingsFragment's authManager, prefs and remoteConfigManager fields. Method and parameter names
 * differ from the fields, so the bodies show the real targets.
 */
package com.talvelor.app.ui.settings;

import app.data.source.AppPreferences;
import app.data.source.AuthManager;
import app.data.source.RemoteConfigRepository;

public final class SettingsFragmentFieldInjectors {

  public static void setAnalytics(SettingsFragment instance, AuthManager analytics) {
    instance.authManager = analytics;
  }

  public static void setPreferences(SettingsFragment instance, AppPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void setNavigator(SettingsFragment instance, RemoteConfigRepository navigator) {
    instance.remoteConfigManager = navigator;
  }
}
