/*
 * Dagger factory for ErrorViewController: each get() builds a new controller around the host view
 * taken from the provider.
 */
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorViewControllerFactory implements Factory<ErrorViewController> {
  private final Provider<PickerContainerView> viewProvider;

  private ErrorViewControllerFactory(final Provider<PickerContainerView> viewProvider ) {
    this.viewProvider = viewProvider;
  }

  public static Factory<ErrorViewController> create(final Provider<PickerContainerView> viewProvider) {
    return new ErrorViewControllerFactory(viewProvider );
  }

  @Override
  public ErrorViewController get() {
    // The host is fetched at build time, so the controller's constructor registers its inflate
    // listener on that host.
    return new ErrorViewController(viewProvider.get());
  }
}
