package com.talvelor.app.ui.my_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Passes the name string through Preconditions.checkNotNullFromProvides on each call; nothing is cached here.
   */
  public static String provide() {
      return Preconditions.checkNotNullFromProvides(ProfileViewModelKey.viewModelName());
  }
}
