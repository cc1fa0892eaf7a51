package com.talvelor.app.ui.support.feedback;

/**
 * Holds the key for SendFeedbackViewModel; this literal must match that class's real name.
 */
public final class SendFeedbackViewModelName {
  /**
   * The fully qualified class name of SendFeedbackViewModel, used as its view model key.
   */
  public static String className() {
    return "com.talvelor.app.ui.support.feedback.SendFeedbackViewModel";
  }
}
