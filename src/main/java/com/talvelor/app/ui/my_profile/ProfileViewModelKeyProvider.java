package com.talvelor.app.ui.my_profile;

import inject.Factory;
import inject.KeyFactory;

public final class ProfileViewModelKeyProvider implements Factory<String> {

  /**
   * Passes the name string through KeyFactory on each call; nothing is cached here.
   */
  public static String provide() {
      return KeyFactory.createKey(ProfileViewModelKey.viewModelName());
  }
}
