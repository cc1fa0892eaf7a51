package app.di2;

import android.content.Context;

import app.abtest.AbTestManager;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class SettingsFactory {
  /**
   * Builds the AbTestManager through the shared Providers.instance module and returns it through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AbTestManager provideSettings(Context context) {
    return Preconditions.checkNotNullFromProvides(Providers.instance.createAbTestManager(context));
  }
}
