/*
 * HiltFragment.inject casts its component to this type to fill a SelectAppLanguageFragment.
 */
package com.talvelor.app.ui.settings;

public interface SelectAppLanguageInjector {

  void inject(SelectAppLanguageFragment fragment);
}
