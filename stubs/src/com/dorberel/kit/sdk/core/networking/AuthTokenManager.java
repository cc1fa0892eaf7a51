// Stand-in for the avatar/login kit's AuthTokenManager (see SnapLogin): holds the one in-process session's
// access token. startTokenGrant() asks the token source set with SnapLogin.setTokenSource, off the main
// thread, and tells the LoginStateController listeners how it went.
package com.dorberel.kit.sdk.core.networking;

import android.util.Log;

import com.dorberel.kit.sdk.core.controller.LoginStateController;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gets its token only by calling the token source on its single worker thread; a missing source, a
 * null result or a thrown exception reports failure, and a failure keeps any earlier token.
 */
public final class AuthTokenManager {

    private static final String TAG = "AuthTokenManager";

    private final LoginStateController loginStateController;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile Callable<String> tokenSource;
    private volatile String accessToken;

    public AuthTokenManager(LoginStateController loginStateController) {
        this.loginStateController = loginStateController;
        loginStateController.setLogoutAction(new Runnable() {
            @Override
            public void run() {
                accessToken = null;
            }
        });
    }

    public void setTokenSource(Callable<String> source) {
        tokenSource = source;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void startTokenGrant() {
        loginStateController.notifyLoginStart();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String token = null;
                Callable<String> source = tokenSource;
                if (source != null) {
                    try {
                        token = source.call();
                    } catch (Exception e) {
                        Log.w(TAG, "token grant failed", e);
                    }
                }
                if (token != null) {
                    accessToken = token;
                }
                loginStateController.notifyLoginResult(token != null);
            }
        });
    }
}
