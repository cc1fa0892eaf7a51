/*
 * Builds the RemoteConfigRepository from FirebaseRemoteConfig and an AnalyticsTracker via
 * Providers.instance.
 */
package app.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.analytics.AnalyticsTracker;
import app.data.source.RemoteConfigRepository;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class ConfigRepositoryFactory {
  public static RemoteConfigRepository provideConfigRepository(FirebaseRemoteConfig config, AnalyticsTracker analytics) {
    // Both arguments go on unchanged and in the order received; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(Providers.instance.createConfigRepository(config, analytics));
  }
}
