package app.memes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the liked-memes view model key; get and the static viewModelKey both return
 * the class name after a non-null check.
 */
public final class LikedMemesViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return viewModelKey();
    }

    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(LikedMemesViewModelClassName.className());
    }
}
