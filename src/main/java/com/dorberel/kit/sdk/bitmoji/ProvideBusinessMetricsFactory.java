package com.dorberel.kit.sdk.bitmoji;

import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessMetrics;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SearchSessionTracker;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;

/**
 * Builds BusinessMetrics from four injected providers plus the selected listener held by the
 * module.
 */
public final class ProvideBusinessMetricsFactory implements x9.d_2<BusinessMetrics> {
  private final BitmojiFragmentModule module;

  private final y9.a_2<MetricQueue<ServerEvent>> queueProvider;

  private final y9.a_2<BusinessEventFactory> eventFactoryProvider;

  private final y9.a_2<SearchSessionTracker> sessionTrackerProvider;

  private final y9.a_2<BitmojiOpMetricsManager> managerProvider;

  private ProvideBusinessMetricsFactory(
      BitmojiFragmentModule module,
      y9.a_2<MetricQueue<ServerEvent>> queueProvider,
      y9.a_2<BusinessEventFactory> eventFactoryProvider,
      y9.a_2<SearchSessionTracker> sessionTrackerProvider,
      y9.a_2<BitmojiOpMetricsManager> managerProvider) {
    this.module = module;
    this.queueProvider = queueProvider;
    this.eventFactoryProvider = eventFactoryProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BusinessMetrics get() {
    // All four providers are queried on every call, in argument order. provideBusinessMetrics
    // constructs a new object each time, so repeated get calls give separate BusinessMetrics
    // instances.
    return (BusinessMetrics) x9.g_2.c(
        module.provideBusinessMetrics(
            queueProvider.get(), eventFactoryProvider.get(), sessionTrackerProvider.get(), managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static x9.d_2<BusinessMetrics> create(
      BitmojiFragmentModule module,
      y9.a_2<MetricQueue<ServerEvent>> queueProvider,
      y9.a_2<BusinessEventFactory> eventFactoryProvider,
      y9.a_2<SearchSessionTracker> sessionTrackerProvider,
      y9.a_2<BitmojiOpMetricsManager> managerProvider) {
    // Only stores the providers. None of them is called until get.
    return new ProvideBusinessMetricsFactory(module, queueProvider, eventFactoryProvider, sessionTrackerProvider, managerProvider);
  }
}
