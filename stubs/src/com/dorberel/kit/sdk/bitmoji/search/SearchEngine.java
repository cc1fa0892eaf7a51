// Stand-in for the avatar/login kit's SearchEngine: the sticker search (a type the picker's controllers are given).
package com.dorberel.kit.sdk.bitmoji.search;

public final class SearchEngine {
}
