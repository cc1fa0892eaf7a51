// Stand-in for the avatar/login kit's FetchAvatarUrlCallback (see com.dorberel.kit.sdk.Bitmoji). A Java
// interface, so Kotlin callers may take the URL as String or String?.
package com.dorberel.kit.sdk.bitmoji.networking;

public interface FetchAvatarUrlCallback {
    void onSuccess(String avatarUrl);

    void onFailure(boolean isNetworkError, int statusCode);
}
