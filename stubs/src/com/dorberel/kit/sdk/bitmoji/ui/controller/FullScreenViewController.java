// Stand-in for the avatar/login kit's FullScreenViewController: a view of the picker that fills it: shown with a model or hidden.
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import com.dorberel.kit.sdk.core.metrics.model.BitmojiKitStickerPickerView;

public interface FullScreenViewController {
    BitmojiKitStickerPickerView getViewType();

    void hide();

    void show(Object viewModel);
}
