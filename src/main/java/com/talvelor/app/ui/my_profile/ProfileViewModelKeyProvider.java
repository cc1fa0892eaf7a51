package com.talvelor.app.ui.my_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
      return provideKey();
  }

  /**
   * Passes the name string through KeyFactory on each call; nothing is cached here.
   */
  public static String provideKey() {
      return Preconditions.checkNotNullFromProvides(ProfileViewModelKey.viewModelName());
  }
}
