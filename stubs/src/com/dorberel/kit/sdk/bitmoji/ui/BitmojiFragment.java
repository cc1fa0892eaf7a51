// Stand-in for the avatar/login kit's BitmojiFragment: the sticker picker's fragment; it is told when indexing completes and when
// its visibility changes.
package com.dorberel.kit.sdk.bitmoji.ui;

import androidx.fragment.app.Fragment;

import com.dorberel.kit.sdk.bitmoji.search.StickerIndexingTask;
import com.dorberel.kit.sdk.bitmoji.ui.util.VisibilityPoller;

public class BitmojiFragment extends Fragment implements StickerIndexingTask.OnIndexCompleteListener,
                                                        VisibilityPoller.OnVisibilityChangeListener {

    private boolean indexComplete;
    private boolean pickerVisible;

    @Override
    public void onIndexComplete() {
        indexComplete = true;
    }

    @Override
    public void onVisibilityChange(boolean visible) {
        pickerVisible = visible;
    }
}
