/*
 * Supplies FirebaseRemoteConfig from Providers.instance with no inputs; ConfigRepositoryFactory
 * takes it, and null throws NullPointerException.
 */
package app.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class RemoteConfigFactory {
  public static FirebaseRemoteConfig provideRemoteConfig() {
    return Preconditions.checkNotNullFromProvides(Providers.instance.createRemoteConfig());
  }
}
