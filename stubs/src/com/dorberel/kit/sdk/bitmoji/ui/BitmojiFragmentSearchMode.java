// Stand-in for the avatar/login kit's BitmojiFragmentSearchMode: how the picker shows a search's results.
package com.dorberel.kit.sdk.bitmoji.ui;

public enum BitmojiFragmentSearchMode {
    SEARCH_RESULT_ONLY
}
