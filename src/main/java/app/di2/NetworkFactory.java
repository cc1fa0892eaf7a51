/*
 * Builds the MemesApi from Retrofit and OkHttp builders, a RemoteSource and a Sync, so
 * RemoteSourceFactory's output must exist first.
 */
package app.di2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import upload.RemoteSource;
import upload.Sync;
import app.data.api.MemesApi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class NetworkFactory {
  public static MemesApi provideNetwork(Retrofit.Builder retrofit, OkHttpClient.Builder okHttp, RemoteSource remote, Sync analytics) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(Providers.instance.createNetwork(retrofit, okHttp, remote, analytics));
  }
}
