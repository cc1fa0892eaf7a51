/*
 * Setters for a section header: an id key and a string resource for the title.
 */
package com.talvelor.app.ui.settings;

public interface SettingsSectionModelBuilder {

  SettingsSectionModelBuilder id(CharSequence key);

  SettingsSectionModelBuilder titleRes(int stringRes);
}
