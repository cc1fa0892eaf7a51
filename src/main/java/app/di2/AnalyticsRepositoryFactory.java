package app.di2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.abtest.AbTestManager;
import app.analytics.AnalyticsTracker;
import app.data.source.AppPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class AnalyticsRepositoryFactory {
  /**
   * Passes prefs, settings and analytics to createAnalyticsRepository unchanged and in this order,
   * then returns the result through Preconditions.checkNotNullFromProvides.
   */
  public static AnalyticsTracker provideAnalyticsRepository(AppPreferences prefs, AbTestManager settings, FirebaseAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(Providers.instance.createAnalyticsRepository(prefs, settings, analytics));
  }
}
