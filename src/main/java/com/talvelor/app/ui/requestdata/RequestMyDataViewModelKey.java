package com.talvelor.app.ui.requestdata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** The view-model map's key for RequestMyDataViewModel: its class name. */
public final class RequestMyDataViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.talvelor.app.ui.requestdata.RequestMyDataViewModel");
  }
}
