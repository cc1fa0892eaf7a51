package app.util;

import kotlin.LazyThreadSafetyMode;

import la.Callback0;

/**
 * Factory methods for lazily initialized values.
 */
public final class LazyFactory extends LazyFactoryBase {
    /**
     * Creates a lazy view with a config based on the provided mode.
     *
     * @param mode The thread safety mode of the view.
     * @param initializer The initial value provider of the view.
     * @param <T> The type of object being held by the view.
     * @return A view object with a config based on the provided mode.
     */
    public static <T> LazyView<T> createLazy(final LazyThreadSafetyMode mode, Callback0<? extends T> initializer) {
        // The mode is passed on unchanged; LazyImpl.create decides how each mode synchronizes
        // initialization.
        return LazyImpl.create(mode, initializer);
    }

    /**
     * Creates a default lazy view.
     *
     * @param initializer The initial value provider of the view.
     * @param <T> The type of object being held by the view.
     * @return A view object with a default config.
     */
    public static <T> LazyView<T> createLazyDefault(Callback0<? extends T> initializer) {
        // No mode is chosen here; the default behavior is whatever LazyImpl.createDefault applies.
        return LazyImpl.createDefault(initializer);
    }
}
