/*
 * Returns the profile view model's fully qualified class name as a constant.
 */
package com.talvelor.app.ui.my_profile;

public final class ProfileViewModelKey {
  public static String viewModelName() { return "com.talvelor.app.ui.my_profile.ProfileViewModel"; }
}
