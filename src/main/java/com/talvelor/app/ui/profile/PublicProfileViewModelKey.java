/*
 * Returns the public profile view model's fully qualified class name as a constant.
 */
package com.talvelor.app.ui.profile;

public final class PublicProfileViewModelKey {
  public static String viewModelName() { return "com.talvelor.app.ui.profile.PublicProfileViewModel"; }
}
