package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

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
    public static <T> Lazy<T> createLazy(final LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        // The mode is passed on unchanged; LazyKt.lazy decides how each mode synchronizes
        // initialization.
        return LazyKt.lazy(mode, initializer);
    }

    /**
     * Creates a default lazy view.
     *
     * @param initializer The initial value provider of the view.
     * @param <T> The type of object being held by the view.
     * @return A view object with a default config.
     */
    public static <T> Lazy<T> createLazyDefault(Function0<? extends T> initializer) {
        // No mode is chosen here; the default behavior is whatever LazyKt.lazy applies.
        return LazyKt.lazy(initializer);
    }
}
