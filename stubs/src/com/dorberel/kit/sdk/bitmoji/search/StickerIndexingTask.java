// Stand-in for the avatar/login kit's StickerIndexingTask: indexes the sticker packs for search and tells its listener when done.
package com.dorberel.kit.sdk.bitmoji.search;

public final class StickerIndexingTask {

    public interface OnIndexCompleteListener {
        void onIndexComplete();
    }
}
