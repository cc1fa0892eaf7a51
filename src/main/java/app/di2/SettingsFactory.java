package app.di2;

import android.content.Context;

import app.abtest.AbTestManager;

import inject.Checks;
import inject.Factory;

/** Factory implementation used by dependency injection system. */
public final class SettingsFactory implements Factory<AbTestManager> {
  /**
   * Builds the AbTestManager through the shared Providers.instance module and returns it through
   * Checks.checkNotNull.
   */
  public static AbTestManager provideSettings(Context context) {
    return Checks.checkNotNull(Providers.instance.createAbTestManager(context));
  }
}
