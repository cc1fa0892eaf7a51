// Stand-in for the avatar/login kit's OpStopwatch: times one picker operation (a type the picker's controllers are given).
package com.dorberel.kit.sdk.bitmoji.metrics.operational;

public final class OpStopwatch {
}
