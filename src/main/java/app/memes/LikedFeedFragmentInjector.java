/*
 * Injection entry point that HiltEpoxyFragment casts its component to, passing itself as the
 * fragment.
 */
package app.memes;

import com.talvelor.app.ui.my_profile.liked_memes.LikedFeedFragment;

public interface LikedFeedFragmentInjector {

    void injectLikedFeedFragment(LikedFeedFragment fragment);
}
