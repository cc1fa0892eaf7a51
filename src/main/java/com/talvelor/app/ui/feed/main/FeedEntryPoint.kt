package com.talvelor.app.ui.feed.main

import androidx.lifecycle.o_2
import app.data.source.AppPreferences
import app.analytics.AnalyticsTracker

/**
 * Subclasses supply these; nothing here creates or caches them.
 */
abstract class FeedEntryPoint {
    abstract val analytics: AnalyticsTracker

    abstract val owner: o_2

    abstract val preferences: AppPreferences
}
