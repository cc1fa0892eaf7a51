// Stand-in for the avatar/login kit's BitmojiPickerUi: the host's picker settings, here its theme.
package com.dorberel.kit.sdk.bitmoji.ui;

public interface BitmojiPickerUi {
    int getThemeResId();
}
