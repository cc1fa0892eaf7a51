package com.talvelor.app.ui.login;

/**
 * Implemented by the generated fragment component; BaseRestoreAccountDialog casts the component to this
 * type before injecting.
 */
public interface RestoreAccountDialogInjector {
  void inject(RestoreAccountDialog fragment);
}
