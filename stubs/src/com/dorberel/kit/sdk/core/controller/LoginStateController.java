// Stand-in for the avatar/login kit's LoginStateController (see SnapLogin): tells its listeners, on the
// main thread, when a login starts, succeeds or fails and when the session ends.
package com.dorberel.kit.sdk.core.controller;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps no login state of its own: each notification is posted to the main looper for the
 * listeners registered when the post runs, and logout first runs, on the caller's thread, the
 * action AuthTokenManager set, then posts onLogout.
 */
public final class LoginStateController {

    public interface OnLoginStateChangedListener {
        void onLoginSucceeded();

        void onLoginFailed();

        void onLogout();
    }

    public interface OnLoginStartListener {
        void onLoginStart();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnLoginStateChangedListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<OnLoginStartListener> startListeners = new CopyOnWriteArrayList<>();
    private Runnable logoutAction;

    public LoginStateController() {
    }

    public void addOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        stateListeners.add(listener);
    }

    public void removeOnLoginStateChangedListener(OnLoginStateChangedListener listener) {
        stateListeners.remove(listener);
    }

    public void addOnLoginStartListener(OnLoginStartListener listener) {
        startListeners.add(listener);
    }

    /** Ends the session: the token is cleared and the listeners are told. */
    public void logout() {
        if (logoutAction != null) {
            logoutAction.run();
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (OnLoginStateChangedListener l : new ArrayList<>(stateListeners)) {
                    l.onLogout();
                }
            }
        });
    }

    /** The session's owner (AuthTokenManager) sets what logout clears. */
    public void setLogoutAction(Runnable action) {
        logoutAction = action;
    }

    public void notifyLoginStart() {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnLoginStartListener l : new ArrayList<>(startListeners)) {
                    l.onLoginStart();
                }
            }
        });
    }

    public void notifyLoginResult(final boolean succeeded) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnLoginStateChangedListener l : new ArrayList<>(stateListeners)) {
                    if (succeeded) {
                        l.onLoginSucceeded();
                    } else {
                        l.onLoginFailed();
                    }
                }
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
