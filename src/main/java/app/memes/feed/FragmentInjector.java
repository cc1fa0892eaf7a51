/*
 * Component-side hook that injects dependencies into a MyMemesTabFeedFragment.
 */
package app.memes.feed;

public interface FragmentInjector {
    void injectFragment(MyMemesTabFeedFragment memesFragment);
}
