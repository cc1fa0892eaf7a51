// Stand-in for the avatar/login kit's TileAdapter: the sticker grid's adapter (a type the picker's controllers are given).
package com.dorberel.kit.sdk.bitmoji.ui.adapter;

public final class TileAdapter {
}
