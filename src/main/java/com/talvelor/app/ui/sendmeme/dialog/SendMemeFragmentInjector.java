/*
 * Contract the generated component meets so the base class can inject a SendMemeFragment.
 */
package com.talvelor.app.ui.sendmeme.dialog;

public interface SendMemeFragmentInjector {
  void inject(SendMemeFragment sendMemeFragment);
}
