package com.talvelor.app.ui.base;

import app.analytics.AnalyticsTracker;

/** Setter for the analytics field that every AnalyticsFragment shares. */
public final class BaseFieldInjectors {
  private BaseFieldInjectors() {
  }

  public static void setAnalytics(AnalyticsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
