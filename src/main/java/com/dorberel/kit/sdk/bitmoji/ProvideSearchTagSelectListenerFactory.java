/*
 * Dagger factory that hands out the search-tag selection listener passed into the module's
 * constructor.
 */
package com.dorberel.kit.sdk.bitmoji;

public final class ProvideSearchTagSelectListenerFactory
    implements dagger.internal.Factory<OnBitmojiSearchTagSelectListener> {
  private final BitmojiFragmentModule module;

  private ProvideSearchTagSelectListenerFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public OnBitmojiSearchTagSelectListener get() {
    // Every call returns that same listener instance; if the module was built with null, this
    // throws NullPointerException with the given message.
    return (OnBitmojiSearchTagSelectListener) dagger.internal.Preconditions.checkNotNull(
        module.provideSearchTagSelectListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<OnBitmojiSearchTagSelectListener> create(
      BitmojiFragmentModule module) {
    return new ProvideSearchTagSelectListenerFactory(module);
  }
}
