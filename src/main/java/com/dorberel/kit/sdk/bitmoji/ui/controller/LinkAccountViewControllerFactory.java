/*
 * Dagger factory for LinkAccountViewController. It holds one provider for each of the controller's
 * four constructor arguments and builds a new controller on every get().
 */
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkAccountViewControllerFactory implements Factory<LinkAccountViewController> {
  private final Provider<PickerContainerView> viewProvider;

  private final Provider<MetricQueue<ServerEvent>> queueProvider;

  private final Provider<AuthTokenManager> authProvider;

  private final Provider<BusinessEventFactory> metricsProvider;

  /**
   * Private, so instances come only from create. It just stores the providers and fetches nothing
   * until get().
   */
  private LinkAccountViewControllerFactory(final Provider<PickerContainerView> viewProvider, final Provider<MetricQueue<ServerEvent>> queueProvider, final Provider<AuthTokenManager> authProvider, final Provider<BusinessEventFactory> metricsProvider ) {
    this.viewProvider = viewProvider;
    this.queueProvider = queueProvider;
    this.authProvider = authProvider;
    this.metricsProvider = metricsProvider;
  }

  public static Factory<LinkAccountViewController> create(final Provider<PickerContainerView> viewProvider, final Provider<MetricQueue<ServerEvent>> queueProvider, final Provider<AuthTokenManager> authProvider, final Provider<BusinessEventFactory> metricsProvider) {
    return new LinkAccountViewControllerFactory(viewProvider, queueProvider, authProvider, metricsProvider );
  }

  @Override
  public LinkAccountViewController get() {
    // Each call fetches one value from every provider, in the constructor's parameter order: host,
    // metric queue, token manager, event factory. Whether a provider returns a shared instance
    // depends on that provider.
    return new LinkAccountViewController(viewProvider.get(), queueProvider.get(), authProvider.get(), metricsProvider.get());
  }
}
