// Stand-in for the avatar/login kit's OnBitmojiSearchTagSelectListener: a listener the host app gives the sticker picker.
package com.dorberel.kit.sdk.bitmoji;

public interface OnBitmojiSearchTagSelectListener {
}
