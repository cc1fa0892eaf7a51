/*
 * Dagger factory whose get and static key both return the view model class name, failing through
 * checkNotNullFromProvides if it is null.
 */
package com.talvelor.app.ui.reportmeme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportMemeViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides(ReportMemeViewModelName.viewModelClassName());
  }
}
