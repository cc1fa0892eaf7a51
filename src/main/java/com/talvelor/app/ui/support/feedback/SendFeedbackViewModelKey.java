/*
 * Supplies the feedback view model's class name as a string, through either the factory's get
 * method or the static key method, which return the same checked value.
 */
package com.talvelor.app.ui.support.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the name from SendFeedbackViewModelName, passed through Preconditions.checkNotNullFromProvides.
 */
public final class SendFeedbackViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides(SendFeedbackViewModelName.className());
  }
}
