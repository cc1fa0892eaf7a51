/*
 * Component-side hook that injects dependencies into a DuplicateMemeSheet.
 */
package app.memes.feed;

public interface MemesFragmentInjector {
    void injectFragment(DuplicateMemeSheet memesBottomSheet);
}
