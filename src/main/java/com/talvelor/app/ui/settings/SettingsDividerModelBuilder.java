/*
 * Chainable builder for the divider model, offering only the key-based id setter.
 */
package com.talvelor.app.ui.settings;

public interface SettingsDividerModelBuilder {
	SettingsDividerModelBuilder id(CharSequence key);
}
