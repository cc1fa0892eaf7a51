package app.memes.feed;

import app.di.Factory;
import app.di.KeyFactory;

public final class MyMemesViewModelKeyProvider implements Factory<String> {
    /**
     * The key comes from a fixed class-name string, not a Class reference.
     */
    public static String getViewModelKey() {
        return KeyFactory.create(MyMemesViewModelClassName.getViewModelClassName());
    }
}
