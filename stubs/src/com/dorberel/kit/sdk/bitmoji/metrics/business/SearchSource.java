// Stand-in for the avatar/login kit's SearchSource: whether a search came from typed text or a seed query.
package com.dorberel.kit.sdk.bitmoji.metrics.business;

public enum SearchSource {
    SEED_SEARCH,
    TEXT
}
