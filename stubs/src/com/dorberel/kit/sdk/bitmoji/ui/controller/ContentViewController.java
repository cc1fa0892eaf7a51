// Stand-in for the avatar/login kit's ContentViewController: the picker's content (a type the sticker picker is given).
package com.dorberel.kit.sdk.bitmoji.ui.controller;

public final class ContentViewController {
}
