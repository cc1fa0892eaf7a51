/*
 * Dagger factory for the index-complete listener, which the module fills with the fragment it was
 * given.
 */
package com.dorberel.kit.sdk.bitmoji;

import com.dorberel.kit.sdk.bitmoji.search.StickerIndexingTask;

public final class ProvideIndexCompleteListenerFactory
    implements dagger.internal.Factory<StickerIndexingTask.OnIndexCompleteListener> {
  private final BitmojiFragmentModule module;

  private ProvideIndexCompleteListenerFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public StickerIndexingTask.OnIndexCompleteListener get() {
    // Every call returns the same fragment held by the module, so all consumers share that one
    // instance; a null result throws NullPointerException.
    return (StickerIndexingTask.OnIndexCompleteListener) dagger.internal.Preconditions.checkNotNull(
        module.provideIndexCompleteListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<StickerIndexingTask.OnIndexCompleteListener> create(BitmojiFragmentModule module) {
    return new ProvideIndexCompleteListenerFactory(module);
  }
}
