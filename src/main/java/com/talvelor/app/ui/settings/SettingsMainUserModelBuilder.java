/*
 * Chainable setter interface for the user row model, covering its value fields, its click listener
 * and the key-based id.
 */
package com.talvelor.app.ui.settings;

import android.view.View;

public interface SettingsMainUserModelBuilder {
	SettingsMainUserModelBuilder clickListener(View.OnClickListener clickListener);

	/**
	 * icon takes an int resource id, and iconUrl takes a String; the two are separate fields.
	 */
	SettingsMainUserModelBuilder icon(int icon);

	SettingsMainUserModelBuilder iconUrl(String iconUrl);

	SettingsMainUserModelBuilder title(String title);

	SettingsMainUserModelBuilder id(CharSequence key);

	SettingsMainUserModelBuilder description(String description);
}
