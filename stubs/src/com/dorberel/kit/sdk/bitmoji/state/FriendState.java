// Stand-in for the avatar/login kit's FriendState: the friend the picker shows stickers with (a type the controllers are given).
package com.dorberel.kit.sdk.bitmoji.state;

public final class FriendState {
}
