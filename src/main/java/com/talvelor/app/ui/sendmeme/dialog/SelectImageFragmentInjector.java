/*
 * Contract the generated component meets so the base class can inject a SelectImageFragment.
 */
package com.talvelor.app.ui.sendmeme.dialog;

public interface SelectImageFragmentInjector {
  void inject(SelectImageFragment selectImageFragment);
}
