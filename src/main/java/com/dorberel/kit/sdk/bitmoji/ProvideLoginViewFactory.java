package com.dorberel.kit.sdk.bitmoji;

import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;

/**
 * Each get wraps the login-view ViewStub from the module's root view in a new PickerContainerView.
 */
public final class ProvideLoginViewFactory implements x9.d_2<PickerContainerView> {
  private final BitmojiFragmentModule module;

  private ProvideLoginViewFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public PickerContainerView get() {
    // No caching here, so every call creates a new wrapper around the same stub.
    return (PickerContainerView) x9.g_2.c(
        module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static x9.d_2<PickerContainerView> create(BitmojiFragmentModule module) {
    return new ProvideLoginViewFactory(module);
  }
}
