package app.memes;

import factories.Factory;
import factories.KeyFactory;

public final class LikedMemesViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return viewModelKey();
    }

    /**
     * The key comes from the class-name string. get() returns this same value.
     */
    public static String viewModelKey() {
        return KeyFactory.create(LikedMemesViewModelClassName.className());
    }
}
