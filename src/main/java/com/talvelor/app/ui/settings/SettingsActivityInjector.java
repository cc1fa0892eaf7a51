package com.talvelor.app.ui.settings;

/**
 * The component side that fills the injected fields of a ConfirmBottomSheet.
 */
public interface SettingsActivityInjector {

  void inject(ConfirmBottomSheet sheet);
}
