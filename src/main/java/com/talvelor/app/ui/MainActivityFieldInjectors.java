/*
 * Writes dependencies straight into MainActivity's fields through static methods, so those fields
 * must be reachable from this package; the private constructor blocks instances.
 */
package com.talvelor.app.ui;

import app.abtest.AbTestManager;
import app.analytics.AnalyticsTracker;

/** Setters for MainActivity's injected fields. */
public final class MainActivityFieldInjectors {
  private MainActivityFieldInjectors() {
  }

  public static void setAnalytics(MainActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setAbTestManager(MainActivity instance, AbTestManager abTestManager) {
    instance.appPreferences = abTestManager;
  }
}
