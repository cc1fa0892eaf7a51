/*
 * Runs the full-screen panel that asks the user to link an account. onInflate takes a login button
 * from SnapLogin for the inflated container and attaches a click handler. That handler starts a
 * token grant, queues a login metric and raises a pending flag. The owning code can poll
 * isTokenGrantPending and reset the flag with clearTokenGrantPending. show and hide only toggle
 * the host's visibility.
 */
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.dorberel.kit.sdk.SnapLogin;
import com.dorberel.kit.sdk.bitmoji.R;
import com.dorberel.kit.sdk.bitmoji.dagger.scope.FragmentScope;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.BitmojiKitStickerPickerView;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;

@FragmentScope
public final class LinkAccountViewController implements ViewStub.OnInflateListener,
                                                 FullScreenViewController {

    private final PickerContainerView host;
    private final MetricQueue<ServerEvent> queue;
    private final AuthTokenManager authTokenManager;
    private final BusinessEventFactory metrics;

    /**
     * Set only by the login click. It stays true until clearTokenGrantPending, which lets the
     * owner tell that a grant was started from this panel.
     */
    private boolean tokenGrantPending = false;

    LinkAccountViewController(final PickerContainerView host,
                              final MetricQueue<ServerEvent> queue,
                              final AuthTokenManager authTokenManager,
                              final BusinessEventFactory metrics) {
        this.host = host;
        this.queue = queue;
        this.authTokenManager = authTokenManager;
        this.metrics = metrics;
        this.host.setOnInflateListener(this);
    }

    @Override
    public BitmojiKitStickerPickerView getViewType() {
        return BitmojiKitStickerPickerView.LINK_ACCOUNT;
    }

    @Override
    public void hide() {
        host.setVisibility(View.GONE);
    }

    @Override
    public void onInflate(final ViewStub viewStub, final View inflated) {
        ViewGroup buttonContainer =
            inflated.findViewById(R.id.snap_kit_bitmoji_login_button_container);
        // The button comes from SnapLogin and is built for the inflated view's context and
        // container, rather than being looked up by ID.
        View loginButton = SnapLogin.getButton(inflated.getContext(), buttonContainer);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The grant is started first, then the login event is queued, then the flag is
                // set. Every click repeats all three steps, even if a grant is already pending.
                authTokenManager.startTokenGrant();
                queue.push(metrics.createLoginEvent());
                tokenGrantPending = true;
            }
        });
    }

    @Override
    public void show(final Object viewModel) {
        // The view model is ignored, so callers may pass null.
        host.setVisibility(View.VISIBLE);
    }

    public boolean isTokenGrantPending() {
        return tokenGrantPending;
    }

    public void clearTokenGrantPending() {
        tokenGrantPending = false;
    }
}
