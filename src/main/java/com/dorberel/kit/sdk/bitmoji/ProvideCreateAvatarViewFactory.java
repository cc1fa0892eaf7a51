/*
 * Dagger factory for the create-avatar container view, forwarding each request to the module.
 */
package com.dorberel.kit.sdk.bitmoji;

import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;

public final class ProvideCreateAvatarViewFactory implements dagger.internal.Factory<PickerContainerView> {
  private final BitmojiFragmentModule module;

  private ProvideCreateAvatarViewFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public PickerContainerView get() {
    // Each get() makes the module wrap the create-avatar stub in a new container; a null result
    // throws NullPointerException with the given message.
    return (PickerContainerView) dagger.internal.Preconditions.checkNotNull(
        module.provideCreateAvatarView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<PickerContainerView> create(BitmojiFragmentModule module) {
    return new ProvideCreateAvatarViewFactory(module);
  }
}
