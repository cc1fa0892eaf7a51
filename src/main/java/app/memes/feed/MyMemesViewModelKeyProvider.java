/*
 * Dagger Factory that returns the MyMemesViewModel class name as a string key.
 * checkNotNullFromProvides throws if that name is null.
 */
package app.memes.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyMemesViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(MyMemesViewModelClassName.getViewModelClassName());
    }
}
