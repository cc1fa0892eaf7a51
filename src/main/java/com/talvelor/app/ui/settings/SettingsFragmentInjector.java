/*
 * HiltBaseFragment.inject casts its component to this type to fill a SettingsFragment.
 */
package com.talvelor.app.ui.settings;

public interface SettingsFragmentInjector {

  void inject(SettingsFragment fragment);
}
