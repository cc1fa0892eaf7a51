package com.talvelor.app.ui.settings;

import android.view.View;

/**
 * Chained setters for a settings row: description is the row text, descriptionRes its start
 * drawable.
 */
public interface SettingsItemModelBuilder {

  SettingsItemModelBuilder id(CharSequence key);

  SettingsItemModelBuilder clickListener(View.OnClickListener onClickListener);

  SettingsItemModelBuilder description(String description);

  SettingsItemModelBuilder descriptionRes(int drawableRes);
}
