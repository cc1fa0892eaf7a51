/*
 * Static helper that assigns an AnalyticsTracker to a DuplicateMemeSheet's analytics field.
 */
package app.memes.feed;

import app.analytics.AnalyticsTracker;

public final class MemesFieldInjector {
    public static void injectNavigator(DuplicateMemeSheet memesBottomSheet, AnalyticsTracker analyticsTracker) {
        memesBottomSheet.analytics = analyticsTracker;
    }
}
