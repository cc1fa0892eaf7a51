/*
 * Declares the one call that injects dependencies into a PublicProfileFragment.
 */
package com.talvelor.app.ui.profile;

public interface PublicProfileFragmentInjector {
  void injectFragment(PublicProfileFragment fragment);
}
