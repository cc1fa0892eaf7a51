package com.talvelor.app.ui.settings.feed_languages;

/**
 * HiltSelectFeedLanguagesFragment casts its generated component to this type before injecting.
 */
public interface SelectFeedLanguagesFragmentInjector {
  /**
   * Injects dependencies into the injectee.
   */
  void injectFragment(SelectFeedLanguagesFragment selectFeedLanguagesFragment);
}
