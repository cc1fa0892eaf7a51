/*
 * Declares the one call that injects dependencies into a ProfileFragment.
 */
package com.talvelor.app.ui.my_profile;

public interface ProfileFragmentInjector {
  void injectFragment(ProfileFragment fragment);
}
