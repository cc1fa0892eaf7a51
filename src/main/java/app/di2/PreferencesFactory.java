/*
 * Builds AppPreferences from a Context and the AbTestManager, so the AbTestManager is created
 * before preferences.
 */
package app.di2;

import android.content.Context;

import app.abtest.AbTestManager;
import app.data.source.AppPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class PreferencesFactory {
  public static AppPreferences providePreferences(Context context, AbTestManager abTestManager) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(Providers.instance.createPreferences(context, abTestManager));
  }
}
