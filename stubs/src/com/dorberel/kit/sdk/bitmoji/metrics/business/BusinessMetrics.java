// Stand-in for the avatar/login kit's BusinessMetrics: what the picker reports, and to whom.
package com.dorberel.kit.sdk.bitmoji.metrics.business;

import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;

/**
 * Only stores its five arguments and uses none, so this stub pushes no event to the queue or
 * listener.
 */
public final class BusinessMetrics {

    private final MetricQueue<ServerEvent> queue;
    private final BusinessEventFactory eventFactory;
    private final SearchSessionTracker sessionTracker;
    private final BitmojiOpMetricsManager opMetricsManager;
    private final OnBitmojiSelectedListener selectedListener;

    public BusinessMetrics(MetricQueue<ServerEvent> queue, BusinessEventFactory eventFactory,
                           SearchSessionTracker sessionTracker, BitmojiOpMetricsManager opMetricsManager,
                           OnBitmojiSelectedListener selectedListener) {
        this.queue = queue;
        this.eventFactory = eventFactory;
        this.sessionTracker = sessionTracker;
        this.opMetricsManager = opMetricsManager;
        this.selectedListener = selectedListener;
    }
}
