package com.talvelor.app.ui.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublicProfileViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Runs the name string through Preconditions.checkNotNullFromProvides on every call; nothing is cached here.
   */
  public static String provide() {
      return Preconditions.checkNotNullFromProvides(PublicProfileViewModelKey.viewModelName());
  }
}
