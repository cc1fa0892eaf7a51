/*
 * Static setter that writes an AnalyticsTracker into a ConfirmBottomSheet's analytics field
 * without checks.
 */
package com.talvelor.app.ui.settings;

import app.analytics.AnalyticsTracker;

public final class SettingsActivityFieldInjectors {

  public static void setAnalytics(ConfirmBottomSheet instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
