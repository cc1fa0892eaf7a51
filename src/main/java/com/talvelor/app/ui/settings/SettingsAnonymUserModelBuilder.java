/*
 * Chained setters for the anonymous-user row; SettingsAnonymUserModel returns itself from each.
 */
package com.talvelor.app.ui.settings;

import android.view.View;

public interface SettingsAnonymUserModelBuilder {

  SettingsAnonymUserModelBuilder id(CharSequence key);

  SettingsAnonymUserModelBuilder clickListener(View.OnClickListener onClickListener);
}
