package com.talvelor.app.ui.feed.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** The view-model map's key for FeedViewModel: its class name. */
public final class FeedViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.talvelor.app.ui.feed.main.FeedViewModel");
  }
}
