package app.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.analytics.AnalyticsTracker;
import app.data.source.RemoteConfigRepository;

import inject.Checks;
import inject.Factory;

/** Factory implementation used by dependency injection system. */
public final class ConfigRepositoryFactory implements Factory<RemoteConfigRepository> {
  /**
   * Combines the FirebaseRemoteConfig with the AnalyticsTracker and forwards both to
   * createConfigRepository in this order.
   */
  public static RemoteConfigRepository provideConfigRepository(FirebaseRemoteConfig config, AnalyticsTracker analytics) {
    return Checks.checkNotNull(Providers.instance.createConfigRepository(config, analytics));
  }
}
