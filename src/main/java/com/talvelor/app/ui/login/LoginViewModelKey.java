package com.talvelor.app.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** The view-model map's key for LoginViewModel: its class name. */
public final class LoginViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.talvelor.app.ui.login.LoginViewModel");
  }
}
