package com.dorberel.kit.sdk.bitmoji;

import com.dorberel.kit.sdk.bitmoji.ui.BitmojiPickerUi;

/**
 * Hands out the picker UI given to the module, so every get returns that same instance.
 */
public final class ProvideBitmojiViewFactory implements x9.d_2<BitmojiPickerUi> {
  private final BitmojiFragmentModule module;

  private ProvideBitmojiViewFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public BitmojiPickerUi get() {
    // The module's result is passed along with a message saying this provider must not return
    // null.
    return (BitmojiPickerUi) x9.g_2.c(
        module.provideBitmojiView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static x9.d_2<BitmojiPickerUi> create(BitmojiFragmentModule module) {
    return new ProvideBitmojiViewFactory(module);
  }
}
