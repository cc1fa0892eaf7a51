// Stand-in for the avatar/login kit's BitmojiKitStickerPickerView: which full-screen view of the sticker picker is meant.
package com.dorberel.kit.sdk.core.metrics.model;

public enum BitmojiKitStickerPickerView {
    ERROR_VIEW,
    LINK_ACCOUNT,
    NOT_AUTHORIZED
}
