// Stand-in for the avatar/login kit's OnBitmojiSearchFocusChangeListener: a listener the host app gives the sticker picker.
package com.dorberel.kit.sdk.bitmoji;

public interface OnBitmojiSearchFocusChangeListener {
}
