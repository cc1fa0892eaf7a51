package app.di2;

import app.analytics.AnalyticsTracker;
import app.data.source.AppPreferences;
import app.data.source.MemeFileManager;

import inject.Checks;
import inject.Factory;

/** Factory implementation used by dependency injection system. */
public final class FeedServiceFactory implements Factory<MemeFileManager> {
  /**
   * Binds MemeFileManager; the analytics tracker comes before prefs in both the signature and the
   * call.
   */
  public static MemeFileManager provideFeedService(AnalyticsTracker analytics, AppPreferences prefs) {
    return Checks.checkNotNull(Providers.instance.createFeedService(analytics, prefs));
  }
}
