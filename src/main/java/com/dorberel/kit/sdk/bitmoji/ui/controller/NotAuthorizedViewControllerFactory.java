/*
 * Dagger factory for NotAuthorizedViewController. It holds providers for the host view, the auth
 * token manager and the login-state controller, and builds a new controller on every get().
 */
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotAuthorizedViewControllerFactory implements Factory<NotAuthorizedViewController> {
  private final Provider<PickerContainerView> hostProvider;

  private final Provider<AuthTokenManager> authProvider;

  private final Provider<LoginStateController> loginStateProvider;

  /**
   * Private, so instances come only from create. It stores the three providers without calling
   * them.
   */
  private NotAuthorizedViewControllerFactory(final Provider<PickerContainerView> hostProvider, final Provider<AuthTokenManager> authProvider, final Provider<LoginStateController> loginStateProvider ) {
    this.hostProvider = hostProvider;
    this.authProvider = authProvider;
    this.loginStateProvider = loginStateProvider;
  }

  public static Factory<NotAuthorizedViewController> create(final Provider<PickerContainerView> hostProvider, final Provider<AuthTokenManager> authProvider, final Provider<LoginStateController> loginStateProvider) {
    return new NotAuthorizedViewControllerFactory(hostProvider, authProvider, loginStateProvider );
  }

  @Override
  public NotAuthorizedViewController get() {
    // The values are passed in constructor order: host, token manager, login-state controller. The
    // new controller registers with the host at once and with the login-state controller once its
    // view inflates.
    return new NotAuthorizedViewController(hostProvider.get(), authProvider.get(), loginStateProvider.get());
  }
}
