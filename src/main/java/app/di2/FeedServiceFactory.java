/*
 * Builds the MemeFileManager from an AnalyticsTracker and AppPreferences through
 * Providers.instance.
 */
package app.di2;

import app.analytics.AnalyticsTracker;
import app.data.source.AppPreferences;
import app.data.source.MemeFileManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class FeedServiceFactory {
  public static MemeFileManager provideFeedService(AnalyticsTracker analytics, AppPreferences prefs) {
    // Analytics goes first and prefs second, matching createFeedService; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(Providers.instance.createFeedService(analytics, prefs));
  }
}
