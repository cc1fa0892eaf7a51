package com.talvelor.app.ui.settings;

/**
 * Chained setters for a section header; each call returns the builder.
 */
public interface SettingsSectionModelBuilder {

  SettingsSectionModelBuilder title(CharSequence charSequence);

  SettingsSectionModelBuilder titleRes(int stringRes);
}
