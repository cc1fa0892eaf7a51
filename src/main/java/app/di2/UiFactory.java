/*
 * Supplies NetworkLiveData built from a Context by Providers.instance, throwing
 * NullPointerException if none is returned.
 */
package app.di2;

import android.content.Context;

import com.talvelor.app.ui.NetworkLiveData;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class UiFactory {
  public static NetworkLiveData provideUi(Context context) {
    return Preconditions.checkNotNullFromProvides(Providers.instance.createUi(context));
  }
}
