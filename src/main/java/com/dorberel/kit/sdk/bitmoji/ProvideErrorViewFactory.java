/*
 * Dagger factory for the error container view, forwarding each request to the module.
 */
package com.dorberel.kit.sdk.bitmoji;

import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;

public final class ProvideErrorViewFactory implements dagger.internal.Factory<PickerContainerView> {
  private final BitmojiFragmentModule module;

  private ProvideErrorViewFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public PickerContainerView get() {
    // Each call wraps the error stub in a new container; a null result throws NullPointerException
    // with the given message.
    return (PickerContainerView) dagger.internal.Preconditions.checkNotNull(
        module.provideErrorView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PickerContainerView> create(BitmojiFragmentModule module) {
    return new ProvideErrorViewFactory(module);
  }
}
