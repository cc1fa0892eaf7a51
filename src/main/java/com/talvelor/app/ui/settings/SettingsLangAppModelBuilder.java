/*
 * SettingsLangAppModel implements these, mapping selected to its checked flag and title to its
 * text.
 */
package com.talvelor.app.ui.settings;

import android.view.View;

/**
 * Chained setters for one language row.
 */
public interface SettingsLangAppModelBuilder {

  SettingsLangAppModelBuilder id(CharSequence key);

  SettingsLangAppModelBuilder clickListener(View.OnClickListener onClickListener);

  SettingsLangAppModelBuilder selected(boolean selected);

  SettingsLangAppModelBuilder title(String title);
}
