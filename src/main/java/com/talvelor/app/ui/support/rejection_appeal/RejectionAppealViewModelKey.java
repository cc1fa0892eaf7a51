/*
 * Supplies the appeal view model's class name as a string, through either the factory's get method
 * or the static key method, which both return the same checked value.
 */
package com.talvelor.app.ui.support.rejection_appeal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the name from RejectionAppealViewModelName, passed through Preconditions.checkNotNullFromProvides.
 */
public final class RejectionAppealViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides(RejectionAppealViewModelName.className());
  }
}
