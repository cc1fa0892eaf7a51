package com.talvelor.app.ui.settings;

/**
 * The component side that fills the injected fields of a SettingsActivity.
 */
public interface SettingsActivityInjector {

  void inject(SettingsActivity activity);
}
