// Stand-in for the avatar/login kit's SnapLogin (the kit is bundled by the vendor, not served by any
// registry). The kit keeps one in-process session; no sign-in service or vendor app is reached. Where the
// sign-in token comes from is set with setTokenSource by the backend stand-in or a test.
package com.dorberel.kit.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;

import java.util.concurrent.Callable;

public final class SnapLogin {

    private static final LoginStateController loginStateController = new LoginStateController();
    private static final AuthTokenManager authTokenManager = new AuthTokenManager(loginStateController);

    private SnapLogin() {
    }

    public static LoginStateController getLoginStateController(Context context) {
        return loginStateController;
    }

    public static AuthTokenManager getAuthTokenManager(Context context) {
        return authTokenManager;
    }

    public static boolean isUserLoggedIn(Context context) {
        return authTokenManager.getAccessToken() != null;
    }

    /** Adds the kit's login button to the container and returns it. */
    public static View getButton(Context context, ViewGroup container) {
        Button button = new Button(context);
        button.setText("Log in");
        container.addView(button);
        return button;
    }

    /**
     * Sets what a token grant yields: the source is called off the main thread and returns the access
     * token, or null or throws when the grant fails. Without a source every grant fails.
     */
    public static void setTokenSource(Callable<String> source) {
        authTokenManager.setTokenSource(source);
    }
}
