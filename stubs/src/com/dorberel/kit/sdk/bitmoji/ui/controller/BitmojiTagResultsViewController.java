// Stand-in for the avatar/login kit's BitmojiTagResultsViewController: the tag search results (a type the picker is given).
package com.dorberel.kit.sdk.bitmoji.ui.controller;

public final class BitmojiTagResultsViewController {
}
