/*
 * Declares the one call that injects dependencies into a PublicMemesFeedFragment.
 */
package com.talvelor.app.ui.profile;

public interface PublicMemesFeedFragmentInjector {
  void injectFragment(PublicMemesFeedFragment fragment);
}
