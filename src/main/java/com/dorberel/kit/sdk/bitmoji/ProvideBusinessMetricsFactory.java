/*
 * Dagger factory for BusinessMetrics that keeps the module and four providers. On each get() it
 * takes one value from every provider and passes them to the module. Objects are obtained through
 * create, because the constructor is private. The providers are read only when get() runs, not
 * when the factory is made.
 */
package com.dorberel.kit.sdk.bitmoji;

import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessMetrics;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SearchSessionTracker;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;

public final class ProvideBusinessMetricsFactory implements dagger.internal.Factory<BusinessMetrics> {
  private final BitmojiFragmentModule module;

  private final javax.inject.Provider<MetricQueue<ServerEvent>> queueProvider;

  private final javax.inject.Provider<BusinessEventFactory> eventFactoryProvider;

  private final javax.inject.Provider<SearchSessionTracker> sessionTrackerProvider;

  private final javax.inject.Provider<BitmojiOpMetricsManager> managerProvider;

  private ProvideBusinessMetricsFactory(
      BitmojiFragmentModule module,
      javax.inject.Provider<MetricQueue<ServerEvent>> queueProvider,
      javax.inject.Provider<BusinessEventFactory> eventFactoryProvider,
      javax.inject.Provider<SearchSessionTracker> sessionTrackerProvider,
      javax.inject.Provider<BitmojiOpMetricsManager> managerProvider) {
    this.module = module;
    this.queueProvider = queueProvider;
    this.eventFactoryProvider = eventFactoryProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public BusinessMetrics get() {
    // Providers are queried in argument order: queue, event factory, session tracker, then
    // manager. The module then adds its selection listener and builds a new object, so each get()
    // returns a distinct BusinessMetrics. A null result throws NullPointerException.
    return (BusinessMetrics) dagger.internal.Preconditions.checkNotNull(
        module.provideBusinessMetrics(
            queueProvider.get(), eventFactoryProvider.get(), sessionTrackerProvider.get(), managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<BusinessMetrics> create(
      BitmojiFragmentModule module,
      javax.inject.Provider<MetricQueue<ServerEvent>> queueProvider,
      javax.inject.Provider<BusinessEventFactory> eventFactoryProvider,
      javax.inject.Provider<SearchSessionTracker> sessionTrackerProvider,
      javax.inject.Provider<BitmojiOpMetricsManager> managerProvider) {
    return new ProvideBusinessMetricsFactory(module, queueProvider, eventFactoryProvider, sessionTrackerProvider, managerProvider);
  }
}
