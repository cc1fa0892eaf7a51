// Stand-in for the avatar/login kit's VisibilityPoller: tells its listener when the picker's visibility changes.
package com.dorberel.kit.sdk.bitmoji.ui.util;

public final class VisibilityPoller {

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }
}
