/*
 * Builds the ApiService by passing a Retrofit builder, an OkHttp builder and a Sync to
 * Providers.instance.createApiService in that order.
 */
package app.di2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import upload.Sync;
import app.data.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class ApiServiceFactory {
  public static ApiService provideApiService(Retrofit.Builder retrofit, OkHttpClient.Builder okHttp, Sync analytics) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(Providers.instance.createApiService(retrofit, okHttp, analytics));
  }
}
