package com.talvelor.app.ui.support.feedback;

import inject.Factory;
import inject.KeyFactory;

/**
 * Returns the name from SendFeedbackViewModelName, passed through KeyFactory.checkNotNull.
 */
public final class SendFeedbackViewModelKey implements Factory<String> {
  public static String key() {
    return KeyFactory.checkNotNull(SendFeedbackViewModelName.className());
  }
}
