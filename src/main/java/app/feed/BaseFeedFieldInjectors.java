/*
 * Static setters that write shared dependencies into BaseFeedFragment's fields; the wildcard type
 * lets one setter serve every feed fragment subclass, whatever its type argument.
 */
package app.feed;

import app.abtest.AbTestManager;
import app.data.source.AppPreferences;
import app.data.source.MemeFileManager;
import app.data.source.RemoteConfigRepository;
import app.feed.base.BaseFeedFragment;

/** Setters for the injected fields that every feed fragment shares through BaseFeedFragment. */
public final class BaseFeedFieldInjectors {
  private BaseFeedFieldInjectors() {
  }

  public static void setRemoteConfigManager(BaseFeedFragment<?> instance, RemoteConfigRepository remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void setAbTestManager(BaseFeedFragment<?> instance, AbTestManager abTestManager) {
    // The AbTestManager is stored in the field named analytics2.
    instance.analytics2 = abTestManager;
  }

  public static void setAppPreferences(BaseFeedFragment<?> instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void setMemeFileManager(BaseFeedFragment<?> instance, MemeFileManager memeFileManager) {
    instance.memeFileManager = memeFileManager;
  }
}
