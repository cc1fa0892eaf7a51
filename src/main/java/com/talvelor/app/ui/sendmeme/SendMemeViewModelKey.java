package com.talvelor.app.ui.sendmeme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** The view-model map's key for SendMemeViewModel: its class name. */
public final class SendMemeViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.talvelor.app.ui.sendmeme.SendMemeViewModel");
  }
}
