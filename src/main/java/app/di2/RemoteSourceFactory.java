/*
 * Builds the RemoteSource from Retrofit and OkHttp builders, AppPreferences, an AuthManager and a
 * Context.
 */
package app.di2;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.data.source.AppPreferences;
import app.data.source.AuthManager;
import upload.RemoteSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class RemoteSourceFactory {
  public static RemoteSource provideRemoteSource(Retrofit.Builder retrofit, OkHttpClient.Builder okHttp, AppPreferences prefs, AuthManager localSource, Context context) {
    // The AuthManager comes from LocalSourceFactory, which needs the ApiService, so that chain is
    // resolved first; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(Providers.instance.createRemoteSource(retrofit, okHttp, prefs, localSource, context));
  }
}
