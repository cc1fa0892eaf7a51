package com.talvelor.app.ui.settings;

import android.view.View;

/**
 * Chained setters for a settings row. The description can come from text or from a string
 * resource.
 */
public interface SettingsItemModelBuilder {

  SettingsItemModelBuilder title(CharSequence charSequence);

  SettingsItemModelBuilder clickListener(View.OnClickListener onClickListener);

  SettingsItemModelBuilder description(String description);

  SettingsItemModelBuilder descriptionRes(int stringRes);
}
