/*
 * Supplies an OkHttpClient.Builder from Providers.instance; ApiServiceFactory, NetworkFactory and
 * RemoteSourceFactory each take one.
 */
package app.di2;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class OkHttpBuilderFactory {
  public static OkHttpClient.Builder provideOkHttpBuilder() {
    return Preconditions.checkNotNullFromProvides(Providers.instance.createOkHttpBuilder());
  }
}
