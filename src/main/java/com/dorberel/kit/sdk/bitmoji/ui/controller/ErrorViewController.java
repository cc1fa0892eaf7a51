/*
 * Runs the full-screen error panel that lives in a host PickerContainerView. The constructor
 * registers this controller as the host's inflate listener. onInflate looks up the title, message,
 * retry button, button label and loading icon, and wires the retry click. show fills the text from
 * an ErrorViewModel and resets the button to its idle look. A retry click swaps the label for the
 * spinner, blocks further clicks and runs the action stored by the latest show. show makes the
 * host visible before it touches the child views, because those fields are only assigned in
 * onInflate.
 */
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.dorberel.kit.sdk.bitmoji.R;
import com.dorberel.kit.sdk.bitmoji.dagger.scope.FragmentScope;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.metrics.model.BitmojiKitStickerPickerView;

import java.util.Objects;

@FragmentScope
public final class ErrorViewController implements ViewStub.OnInflateListener,
                                           FullScreenViewController {

    /**
     * Immutable payload for show. Both IDs go to TextView.setText(int), so they must be string
     * resource IDs. The action is kept so the retry button can run it later.
     */
    public static final class ErrorViewModel {
        private final int titleRes;
        private final int messageRes;
        private final Runnable retryAction;

        /**
         * Used to indicate that the view should be shown.
         *
         * @param titleRes   resource ID for the title of the error.
         * @param messageRes resource ID for the description of the error.
         * @param action     runnable that gets executed when the user requests a retry.
         */
        public ErrorViewModel(final int titleRes,
                              final int messageRes,
                              final Runnable action) {
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.retryAction = action;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getMessageRes() {
            return messageRes;
        }

        public Runnable getRetryAction() {
            return retryAction;
        }
    }

    private final PickerContainerView host;

    private View retryButton;
    private TextView titleView;
    private TextView messageView;
    private View loadingIcon;
    private Runnable retryAction;
    private View retryButtonText;

    /**
     * Package-private, so instances come from ErrorViewControllerFactory. Registering the inflate
     * listener here means the child-view lookups in onInflate run whenever the host inflates.
     */
    ErrorViewController(final PickerContainerView host) {
        this.host = host;
        host.setOnInflateListener(this);
    }

    @Override
    public BitmojiKitStickerPickerView getViewType() {
        return BitmojiKitStickerPickerView.ERROR_VIEW;
    }

    @Override
    public void hide() {
        host.setVisibility(View.GONE);
    }

    @Override
    public void onInflate(final ViewStub viewStub, final View inflated) {
        retryButton = inflated.findViewById(R.id.snap_kit_bitmoji_error_button);
        titleView = inflated.findViewById(R.id.snap_kit_bitmoji_error_title);
        messageView = inflated.findViewById(R.id.snap_kit_bitmoji_error_message);
        loadingIcon = inflated.findViewById(R.id.snap_kit_bitmoji_loading_icon);
        retryButtonText = inflated.findViewById(R.id.snap_kit_bitmoji_error_button_text);
        // Hiding the label, showing the spinner and calling setClickable(false) before running the
        // action stops repeat taps from running it again while it works. The action is the one
        // stored by the most recent show.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                retryButtonText.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.VISIBLE);
                retryButton.setClickable(false);
                retryAction.run();
            }
        });
    }

    @Override
    public void show(final Object viewModel) {
        // A model of another type throws ClassCastException, and null throws NullPointerException
        // with this message.
        ErrorViewModel errorViewModel =
            Objects.requireNonNull((ErrorViewModel) viewModel, "viewModel is null");
        host.setVisibility(View.VISIBLE);
        titleView.setText(errorViewModel.getTitleRes());
        messageView.setText(errorViewModel.getMessageRes());
        // The click listener reads this field, so a retry always runs the action from the latest
        // show.
        retryAction = errorViewModel.getRetryAction();
        // An earlier retry click left the label hidden, the spinner visible and the button
        // unclickable, so each show restores the idle state.
        retryButtonText.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.GONE);
        retryButton.setClickable(true);
    }
}
