/*
 * Supplies the fully qualified MyMemesViewModel class name as a string.
 */
package app.memes.feed;

public final class MyMemesViewModelClassName {
    public static String getViewModelClassName() {
        return "com.talvelor.app.ui.my_profile.my_memes.MyMemesViewModel";
    }
}
