// Stand-in for the avatar/login kit's SessionManager: the picker's session (a type the picker's controllers are given).
package com.dorberel.kit.sdk.bitmoji.metrics.business;

public final class SessionManager {
}
