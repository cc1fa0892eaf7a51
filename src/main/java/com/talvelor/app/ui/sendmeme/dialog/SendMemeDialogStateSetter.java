/*
 * Writes the given tracker into the dialog fragment's analytics field, which must be reachable
 * from this package.
 */
package com.talvelor.app.ui.sendmeme.dialog;

import app.analytics.AnalyticsTracker;

public final class SendMemeDialogStateSetter {
  public static void setFragmentState(SendMemeDialogFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
