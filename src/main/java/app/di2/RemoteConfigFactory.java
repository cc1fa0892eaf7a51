package app.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import inject.Checks;
import inject.Factory;

/** Factory implementation used by dependency injection system. */
public final class RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  /**
   * Takes no dependencies; FirebaseRemoteConfig comes only from
   * Providers.instance.createRemoteConfig.
   */
  public static FirebaseRemoteConfig provideRemoteConfig() {
    return Checks.checkNotNull(Providers.instance.createRemoteConfig());
  }
}
