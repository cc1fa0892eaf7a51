/*
 * Builds the Sync from an AbTestManager and AnalyticsTracker; ApiServiceFactory and NetworkFactory
 * receive it as their analytics argument.
 */
package app.di2;

import app.abtest.AbTestManager;
import app.analytics.AnalyticsTracker;
import upload.Sync;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class SyncFactory {
  public static Sync provideSync(AbTestManager abTest, AnalyticsTracker analytics) {
    return Preconditions.checkNotNullFromProvides(Providers.instance.createSync(abTest, analytics));
  }
}
