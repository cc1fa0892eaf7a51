/*
 * Dagger factory for TagTileFactory, holding the module and a provider of the Context whose theme
 * is read.
 */
package com.dorberel.kit.sdk.bitmoji;

import android.content.Context;

import com.dorberel.kit.sdk.bitmoji.models.TagTileFactory;

public final class ProvideTagTileFactoryFactory implements dagger.internal.Factory<TagTileFactory> {
  private final BitmojiFragmentModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private ProvideTagTileFactoryFactory(
      BitmojiFragmentModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TagTileFactory get() {
    // The Context is fetched from its provider on each get() and passed to the module, which reads
    // the theme again and builds a new TagTileFactory every time; a null result throws
    // NullPointerException.
    return (TagTileFactory) dagger.internal.Preconditions.checkNotNull(
        module.provideTagTileFactory(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<TagTileFactory> create(
      BitmojiFragmentModule module, javax.inject.Provider<Context> contextProvider) {
    return new ProvideTagTileFactoryFactory(module, contextProvider);
  }
}
