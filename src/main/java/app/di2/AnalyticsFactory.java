/*
 * Supplies FirebaseAnalytics, built from the given Context by the shared Providers.instance
 * module.
 */
package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class AnalyticsFactory {
  public static FirebaseAnalytics provideAnalytics(Context context) {
    // A null result throws NullPointerException, so nothing null is ever injected.
    return Preconditions.checkNotNullFromProvides(Providers.instance.createAnalytics(context));
  }
}
