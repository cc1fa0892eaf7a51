package com.talvelor.app.ui.settings;

import android.view.View;

/**
 * Chained setters for the anonymous-user row; each call returns the builder.
 */
public interface SettingsAnonymUserModelBuilder {

  SettingsAnonymUserModelBuilder title(CharSequence charSequence);

  SettingsAnonymUserModelBuilder clickListener(View.OnClickListener onClickListener);
}
