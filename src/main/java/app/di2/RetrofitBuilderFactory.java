/*
 * Supplies a Retrofit.Builder from Providers.instance with no inputs; ApiServiceFactory,
 * NetworkFactory and RemoteSourceFactory each take one.
 */
package app.di2;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class RetrofitBuilderFactory {
  public static Retrofit.Builder provideRetrofitBuilder() {
    return Preconditions.checkNotNullFromProvides(Providers.instance.createRetrofitBuilder());
  }
}
