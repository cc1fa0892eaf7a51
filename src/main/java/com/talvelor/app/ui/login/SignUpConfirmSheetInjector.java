package com.talvelor.app.ui.login;

/**
 * Implemented by the generated fragment component; BaseBottomSheetFragment casts the component to this
 * type before injecting.
 */
public interface SignUpConfirmSheetInjector {
  void inject(SignUpConfirmSheet fragment);
}
