/*
 * Component-side hook that injects dependencies into a SuspendedMemeDialog.
 */
package app.memes.feed;

public interface BottomSheetInjector {
    void injectBottomSheet(SuspendedMemeDialog injectableBottomSheet);
}
