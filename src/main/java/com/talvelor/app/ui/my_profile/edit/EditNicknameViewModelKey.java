package com.talvelor.app.ui.my_profile.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** The view-model map's key for EditNicknameViewModel: its class name. */
public final class EditNicknameViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.talvelor.app.ui.my_profile.edit.EditNicknameViewModel");
  }
}
