/*
 * Runs the full-screen "no permission" panel. Its button starts an auth token grant. The button
 * does not change its own look on click. Instead, the controller listens for the login-start
 * callback and then disables the button and swaps its label for a spinner.
 * restoreNoPermissionState undoes that swap, but only while the host reports itself visible. The
 * host inflate listener is set in the constructor, and the login listener is added in onInflate,
 * after the views are found.
 */
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import android.view.View;
import android.view.ViewStub;

import com.dorberel.kit.sdk.bitmoji.R;
import com.dorberel.kit.sdk.bitmoji.dagger.scope.FragmentScope;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.core.metrics.model.BitmojiKitStickerPickerView;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;

@FragmentScope
public final class NotAuthorizedViewController implements ViewStub.OnInflateListener,
                                                   FullScreenViewController,
                                                   LoginStateController.OnLoginStartListener {

    private final PickerContainerView host;
    private final AuthTokenManager authTokenManager;
    private final LoginStateController loginStateController;

    private View noPermissionButton;
    private View noPermissionButtonText;
    private View noPermissionLoadingIcon;

    NotAuthorizedViewController(final PickerContainerView host,
                                final AuthTokenManager authTokenManager,
                                final LoginStateController loginStateController) {
        this.host = host;
        this.authTokenManager = authTokenManager;
        this.loginStateController = loginStateController;
        this.host.setOnInflateListener(this);
    }

    @Override
    public BitmojiKitStickerPickerView getViewType() {
        return BitmojiKitStickerPickerView.NOT_AUTHORIZED;
    }

    @Override
    public void hide() {
        host.setVisibility(View.GONE);
    }

    @Override
    public void onInflate(final ViewStub viewStub, final View inflated) {
        noPermissionButton = inflated.findViewById(R.id.snap_kit_bitmoji_no_permission_button);
        noPermissionButtonText = inflated.findViewById(R.id.snap_kit_bitmoji_no_permission_button_text);
        noPermissionLoadingIcon = inflated.findViewById(R.id.snap_kit_bitmoji_no_permission_loading_icon);
        noPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only starts the grant. The disabled, loading look is applied by onLoginStart
                // once the login-state controller reports that login began.
                authTokenManager.startTokenGrant();
            }
        });
        // Registered after the three view fields are assigned, so onLoginStart never runs on this
        // controller before the views exist.
        loginStateController.addOnLoginStartListener(this);
    }

    @Override
    public void show(final Object viewModel) {
        // The view model is ignored, so callers may pass null.
        host.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the button to its busy state: disabled, label hidden, spinner shown.
     * restoreNoPermissionState reverses exactly these three changes.
     */
    @Override
    public void onLoginStart() {
        noPermissionButton.setEnabled(false);
        noPermissionButtonText.setVisibility(View.GONE);
        noPermissionLoadingIcon.setVisibility(View.VISIBLE);
    }

    /**
     * If the host is not visible, this returns without changes and the button keeps whatever state
     * it had.
     */
    public void restoreNoPermissionState() {
        if (!host.isVisible()) {
            return;
        }
        noPermissionButton.setEnabled(true);
        noPermissionButtonText.setVisibility(View.VISIBLE);
        noPermissionLoadingIcon.setVisibility(View.GONE);
    }
}
