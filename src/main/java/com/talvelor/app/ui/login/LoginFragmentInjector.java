package com.talvelor.app.ui.login;

/**
 * Implemented by the generated fragment component; BaseLoginFragment casts the component to this
 * type before injecting.
 */
public interface LoginFragmentInjector {
  void inject(LoginFragment fragment);
}
