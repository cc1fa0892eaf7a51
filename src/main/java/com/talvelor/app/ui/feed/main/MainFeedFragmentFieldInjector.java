/*
 * Stores a StartupConfigurator in a MainFeedFragment's viewModelFactory field through one static
 * setter; the class has no instances.
 */
package com.talvelor.app.ui.feed.main;

import app.startup.StartupConfigurator;

/** Setter for MainFeedFragment's own injected field. */
public final class MainFeedFragmentFieldInjector {
  private MainFeedFragmentFieldInjector() {
  }

  public static void setFeedHelper(MainFeedFragment instance, StartupConfigurator viewModelFactory) {
    // Assigns the field directly, so viewModelFactory must be visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
