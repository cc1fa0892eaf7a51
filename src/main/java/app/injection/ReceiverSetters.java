/*
 * Writes injected values straight into a ChooseBroadcastReceiver's fields, one field per setter.
 */
package app.injection;

import com.talvelor.app.ui.feed.ChooseBroadcastReceiver;

import app.analytics.AnalyticsTracker;
import app.data.source.AppPreferences;

/** Class with setter methods used by hilt dependency injection. */
public final class ReceiverSetters {
  public static void setPageCache(ChooseBroadcastReceiver receiver, AnalyticsTracker pageCache) {
    // The AnalyticsTracker goes into the receiver's analytics field.
    receiver.analytics = pageCache;
  }

  public static void setFeedService(ChooseBroadcastReceiver receiver, AppPreferences feedService) {
    // The AppPreferences goes into preferencesManager.
    receiver.preferencesManager = feedService;
  }
}
