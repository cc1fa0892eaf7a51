/*
 * Dagger factory that hands out the search-focus listener passed into the module's constructor.
 */
package com.dorberel.kit.sdk.bitmoji;

public final class ProvideSearchFocusChangeListenerFactory
    implements dagger.internal.Factory<OnBitmojiSearchFocusChangeListener> {
  private final BitmojiFragmentModule module;

  private ProvideSearchFocusChangeListenerFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public OnBitmojiSearchFocusChangeListener get() {
    // Every call returns that same listener instance; if the module was built with null, this
    // throws NullPointerException with the given message.
    return (OnBitmojiSearchFocusChangeListener) dagger.internal.Preconditions.checkNotNull(
        module.provideSearchFocusChangeListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<OnBitmojiSearchFocusChangeListener> create(
      BitmojiFragmentModule module) {
    return new ProvideSearchFocusChangeListenerFactory(module);
  }
}
