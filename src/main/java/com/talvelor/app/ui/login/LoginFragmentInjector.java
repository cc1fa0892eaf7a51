package com.talvelor.app.ui.login;

/**
 * Implemented by the generated fragment component; the login screen's Hilt bases cast the
 * component to this type before injecting.
 */
public interface LoginFragmentInjector {
  void inject(LoginFragment fragment);

  void inject(SignUpConfirmSheet fragment);

  void inject(RestoreAccountDialog fragment);
}
