// Stand-in for the avatar/login kit's BitmojiOpMetricsManager: the picker's operational metrics (a type the picker is given).
package com.dorberel.kit.sdk.bitmoji.metrics.operational;

public final class BitmojiOpMetricsManager {
}
