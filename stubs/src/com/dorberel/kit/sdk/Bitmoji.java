// Stand-in for the avatar/login kit's Bitmoji entry point (see SnapLogin). fetchAvatarUrl calls back once:
// with no session it fails as unauthorized; with a session it asks the avatar source set with
// setAvatarSource (by the backend stand-in or a test) for the session's avatar URL, off the main thread.
package com.dorberel.kit.sdk;

import android.content.Context;

import com.dorberel.kit.sdk.bitmoji.networking.FetchAvatarUrlCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Bitmoji {

    /** Gives the avatar URL for an access token; throws when the avatar service can't be reached. */
    public interface AvatarSource {
        String avatarUrl(String accessToken) throws Exception;
    }

    private static final int HTTP_UNAUTHORIZED = 401;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static volatile AvatarSource avatarSource;

    private Bitmoji() {
    }

    public static void setAvatarSource(AvatarSource source) {
        avatarSource = source;
    }

    public static void fetchAvatarUrl(Context context, final FetchAvatarUrlCallback callback) {
        final String token = SnapLogin.getAuthTokenManager(context).getAccessToken();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    callback.onFailure(false, HTTP_UNAUTHORIZED);
                    return;
                }
                AvatarSource source = avatarSource;
                String url;
                try {
                    if (source == null) {
                        throw new IllegalStateException("no avatar service");
                    }
                    url = source.avatarUrl(token);
                } catch (Exception e) {
                    callback.onFailure(true, 0);
                    return;
                }
                callback.onSuccess(url);
            }
        });
    }
}
