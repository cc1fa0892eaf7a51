/*
 * Builds the AuthManager from a Context, AppPreferences, an ApiService such as ApiServiceFactory
 * supplies, and an AnalyticsTracker, all passed unchanged to createLocalSource.
 */
package app.di2;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.data.source.AppPreferences;
import app.data.source.AuthManager;

import app.data.api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class LocalSourceFactory {
  public static AuthManager provideLocalSource(Context context, AppPreferences prefs, ApiService api, AnalyticsTracker analytics) {
    // A null AuthManager throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(Providers.instance.createLocalSource(context, prefs, api, analytics));
  }
}
