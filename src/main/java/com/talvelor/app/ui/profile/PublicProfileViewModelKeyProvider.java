package com.talvelor.app.ui.profile;

import inject.Factory;
import inject.KeyFactory;

public final class PublicProfileViewModelKeyProvider implements Factory<String> {

  /**
   * Runs the name string through KeyFactory on every call; nothing is cached here.
   */
  public static String provide() {
      return KeyFactory.createKey(PublicProfileViewModelKey.viewModelName());
  }
}
