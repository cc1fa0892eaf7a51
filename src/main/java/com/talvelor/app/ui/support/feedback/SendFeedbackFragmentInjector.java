package com.talvelor.app.ui.support.feedback;

/**
 * HiltSendFeedbackFragment casts its generated component to this type before injecting.
 */
public interface SendFeedbackFragmentInjector {
  /**
   * Injects dependencies into the injectee.
   */
  void injectFragment(SendFeedbackFragment sendFeedbackFragment);
}
