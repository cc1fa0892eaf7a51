package app.startup

import app.analytics.AnalyticsTracker
import app.data.source.AppPreferences
import app.data.source.RemoteConfigRepository
import java.lang.ref.WeakReference

/**
 * The parameters are not stored as properties, so they are visible only during construction.
 */
class StartupConfigurator(
    prefs: AppPreferences,
    remoteConfigManager: RemoteConfigRepository,
    analytics: AnalyticsTracker,
) {
    init {
        // An empty weak reference is created and not kept.
        WeakReference<Any>(null)
    }
}
