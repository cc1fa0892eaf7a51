/*
 * Dagger factory for a Handler bound to the main thread.
 */
package com.dorberel.kit.sdk.bitmoji;

import android.os.Handler;

public final class ProvideMainHandlerFactory implements dagger.internal.Factory<Handler> {
  private final BitmojiFragmentModule module;

  private ProvideMainHandlerFactory(BitmojiFragmentModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    // The module's static method needs no instance; each get() returns a new Handler on the main
    // looper, and a null result would throw NullPointerException.
    return (Handler) dagger.internal.Preconditions.checkNotNull(
        BitmojiFragmentModule.provideMainHandler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Handler> create(BitmojiFragmentModule module) {
    return new ProvideMainHandlerFactory(module);
  }
}
