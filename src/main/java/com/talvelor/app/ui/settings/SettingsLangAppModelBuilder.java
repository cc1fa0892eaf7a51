package com.talvelor.app.ui.settings;

import android.view.View;

/**
 * Chained setters for one language row. A String argument to title selects title(String).
 */
public interface SettingsLangAppModelBuilder {

  SettingsLangAppModelBuilder title(CharSequence charSequence);

  SettingsLangAppModelBuilder clickListener(View.OnClickListener onClickListener);

  SettingsLangAppModelBuilder selected(boolean selected);

  SettingsLangAppModelBuilder title(String title);
}
