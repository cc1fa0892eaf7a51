/*
 * Dagger factory that hands out the picker UI stored in the module, forwarding each request to it.
 */
package com.dorberel.kit.sdk.bitmoji;

import com.dorberel.kit.sdk.bitmoji.ui.BitmojiPickerUi;

public final class ProvideBitmojiViewFactory implements dagger.internal.Factory<BitmojiPickerUi> {
  private final BitmojiFragmentModule module;

  private ProvideBitmojiViewFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public BitmojiPickerUi get() {
    // Each call asks the module again; a null result throws NullPointerException with the given
    // message.
    return (BitmojiPickerUi) dagger.internal.Preconditions.checkNotNull(
        module.provideBitmojiView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<BitmojiPickerUi> create(BitmojiFragmentModule module) {
    return new ProvideBitmojiViewFactory(module);
  }
}
