package com.talvelor.app.ui.feed.main;

/**
 * Implemented by the fragment component, which fills MainFeedFragment's injected fields.
 */
public interface MainFeedFragmentInjector {
  void inject(MainFeedFragment fragment);
}
