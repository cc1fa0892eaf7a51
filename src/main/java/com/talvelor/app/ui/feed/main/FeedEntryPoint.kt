/*
 * Declares a single contract that exposes an analytics tracker, a lifecycle and app preferences
 * together, and adds no behaviour of its own.
 */
package com.talvelor.app.ui.feed.main

import androidx.lifecycle.Lifecycle
import app.data.source.AppPreferences
import app.analytics.AnalyticsTracker

interface FeedEntryPoint {
    val analytics: AnalyticsTracker

    val owner: Lifecycle

    val preferences: AppPreferences
}
