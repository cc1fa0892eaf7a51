package app.memes;

/**
 * Holds the fully qualified class name of the liked-memes view model as a string.
 */
public final class LikedMemesViewModelClassName {
    public static String className(){
        return "com.talvelor.app.ui.my_profile.liked_memes.LikedMemesViewModel";
    }
}
