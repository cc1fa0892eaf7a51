/*
 * Component-side hook that injects dependencies into a MyMemesFeedFragment.
 */
package app.memes.feed;

import com.talvelor.app.ui.my_profile.my_memes.MyMemesFeedFragment;

public interface MemesFeedInjector {
    void injectFeed(MyMemesFeedFragment myMemesFeedFragment);
}
