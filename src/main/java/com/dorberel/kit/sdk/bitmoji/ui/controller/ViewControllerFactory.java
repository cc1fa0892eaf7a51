/*
 * Dagger factory that builds ContainerViewController from five providers, for the context, host
 * view, event factory, metric queue and a String. Each get() fetches one value from each provider
 * and constructs a new controller.
 */
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import android.content.Context;

import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewControllerFactory implements Factory<ContainerViewController> {
  private final Provider<Context> contextProvider;
  private final Provider<PickerContainerView> viewProvider;
  private final Provider<BusinessEventFactory> metricsProvider;
  private final Provider<MetricQueue<ServerEvent>> queueProvider;
  /**
   * Supplies the String passed as the controller's last constructor argument. Only the
   * controller's own code gives it meaning.
   */
  private final Provider<String> stringProvider;

  /**
   * Private, so instances come only from create. It stores the providers without calling them.
   */
  private ViewControllerFactory(final Provider<Context> contextProvider, final Provider<PickerContainerView> viewProvider,final Provider<BusinessEventFactory> metricsProvider,final Provider<MetricQueue<ServerEvent>> queueProvider, final Provider<String> stringProvider ) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.metricsProvider = metricsProvider;
    this.queueProvider = queueProvider;
    this.stringProvider = stringProvider;
  }

  public static Factory<ContainerViewController> create(final Provider<Context> contextProvider, final Provider<PickerContainerView> viewProvider,final Provider<BusinessEventFactory> metricsProvider,final Provider<MetricQueue<ServerEvent>> queueProvider, final Provider<String> stringProvider) {
    return new ViewControllerFactory(contextProvider, viewProvider,metricsProvider, queueProvider , stringProvider );
  }

  @Override
  public ContainerViewController get() {
    // The arguments are positional, in the order context, host view, event factory, metric queue,
    // string. They must match ContainerViewController's constructor.
    return new ContainerViewController(contextProvider.get(), viewProvider.get(),metricsProvider.get(), queueProvider.get(), stringProvider.get());
  }
}
