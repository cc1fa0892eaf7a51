/*
 * Static setters that write one injected dependency straight into one of App's fields per call;
 * the class holds no state and cannot be instantiated.
 */
package app.di;

import androidx.hilt.work.HiltWorkerFactory;

import app.data.source.AppPreferences;
import app.data.source.RemoteConfigRepository;

import com.talvelor.app.App;

/** Setters for App's injected fields. */
public final class AppFieldInjectors {
  private AppFieldInjectors() {
  }

  public static void setRemoteConfigRepository(App instance, RemoteConfigRepository remoteConfigManager) {
    // The field is named remoteConfigManager, although its type is RemoteConfigRepository.
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void setAppPreferences(App instance, AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void setWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
