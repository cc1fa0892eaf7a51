/*
 * Contract the generated component meets so the bottom sheet base can inject a
 * SendMemeDialogFragment.
 */
package com.talvelor.app.ui.sendmeme.dialog;

public interface SendMemeDialogFragmentInjector {
  void inject(SendMemeDialogFragment sendMemeDialogFragment);
}
