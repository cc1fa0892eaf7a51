/*
 * Injection entry point that HiltFragment casts its component to, passing itself as the listener.
 */
package app.memes;

public interface LikedFeedComponentInjector {

    void injectListener(LikedFeedListener listener);
}
