package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import inject.Checks;
import inject.Factory;

/** Factory implementation used by dependency injection system. */
public final class AnalyticsFactory implements Factory<FirebaseAnalytics> {
  /**
   * The FirebaseAnalytics instance comes from Providers.instance and is built from the supplied
   * Context.
   */
  public static FirebaseAnalytics provideAnalytics(Context context) {
    return Checks.checkNotNull(Providers.instance.createAnalytics(context));
  }
}
