package com.talvelor.app.ui.support.rejection_appeal;

/**
 * Holds the key for RejectionAppealViewModel; this literal must match that class's real name.
 */
public final class RejectionAppealViewModelName {
  /**
   * The fully qualified class name of RejectionAppealViewModel, used as its view model key.
   */
  public static String className() {
    return "com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewModel";
  }
}
