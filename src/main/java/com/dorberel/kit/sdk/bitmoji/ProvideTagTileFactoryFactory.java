package com.dorberel.kit.sdk.bitmoji;

import android.content.Context;

import com.dorberel.kit.sdk.bitmoji.models.TagTileFactory;

/**
 * Needs a Context to read the picker theme's pill attributes before building the TagTileFactory.
 */
public final class ProvideTagTileFactoryFactory implements x9.d_2<TagTileFactory> {
  private final BitmojiFragmentModule module;

  private final y9.a_2<Context> contextProvider;

  private ProvideTagTileFactoryFactory(
      BitmojiFragmentModule module, y9.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TagTileFactory get() {
    // The context is fetched on every call, so each get re-reads the theme attributes and builds a
    // new TagTileFactory.
    return (TagTileFactory) x9.g_2.c(
        module.provideTagTileFactory(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static x9.d_2<TagTileFactory> create(
      BitmojiFragmentModule module, y9.a_2<Context> contextProvider) {
    return new ProvideTagTileFactoryFactory(module, contextProvider);
  }
}
