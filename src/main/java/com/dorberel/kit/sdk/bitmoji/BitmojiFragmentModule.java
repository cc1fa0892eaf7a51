/*
 * Supplies the objects a Bitmoji picker fragment's dependency graph needs. It stores the picker
 * UI, fragment, three listeners and root view given to its constructor, and its methods either
 * return those objects or build new ones from them. The fragment is returned as both the
 * index-complete listener and the visibility-change listener. Six view methods each find a
 * ViewStub under rootView by id and wrap it in a PickerContainerView. provideTagTileFactory reads
 * search-pill colour settings from the picker UI's theme, and provideBusinessMetrics combines
 * injected metric parts with the selection listener.
 */
package com.dorberel.kit.sdk.bitmoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewStub;

import com.dorberel.kit.sdk.bitmoji.dagger.scope.FragmentScope;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessMetrics;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SearchSessionTracker;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.bitmoji.models.HSVColor;
import com.dorberel.kit.sdk.bitmoji.models.TagTileFactory;
import com.dorberel.kit.sdk.bitmoji.search.StickerIndexingTask;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragment;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiPickerUi;
import com.dorberel.kit.sdk.bitmoji.ui.util.VisibilityPoller;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Module defines how to provide instances of needed components
 */
public class BitmojiFragmentModule {

    /**
     * Handed out as two listener types, so index-complete and visibility callbacks both reach this
     * one fragment.
     */
    private final BitmojiFragment fragment;
    private final BitmojiPickerUi bitmojiView;

    /**
     * No method returns this listener directly; it reaches callers only inside the BusinessMetrics
     * built below.
     */
    private final OnBitmojiSelectedListener selectedListener;
    private final OnBitmojiSearchFocusChangeListener searchFocusChangeListener;
    private final OnBitmojiSearchTagSelectListener searchTagSelectListener;
    /**
     * Root of the inflated layout; every stub lookup below searches beneath it, so it must contain
     * each stub id used.
     */
    private final View rootView;

    public BitmojiFragmentModule(BitmojiPickerUi bitmojiView,
                                 BitmojiFragment fragment,
                                 OnBitmojiSelectedListener selectedListener,
                                 OnBitmojiSearchFocusChangeListener searchFocusChangeListener,
                                 OnBitmojiSearchTagSelectListener searchTagSelectListener,
                                 View rootView) {
        this.bitmojiView = bitmojiView;
        this.fragment = fragment;
        this.selectedListener = selectedListener;
        this.searchFocusChangeListener = searchFocusChangeListener;
        this.searchTagSelectListener = searchTagSelectListener;
        this.rootView = rootView;
    }

    /**
     * Builds a new BusinessMetrics on every call from the four injected parts, adding the
     * selection listener held by this module.
     */
    @FragmentScope
    final BusinessMetrics provideBusinessMetrics(
        MetricQueue<ServerEvent> metricQueue,
        BusinessEventFactory eventFactory,
        SearchSessionTracker sessionTracker,
        BitmojiOpMetricsManager bitmojiOpMetricsManager)
    {
        return new BusinessMetrics(metricQueue, eventFactory, sessionTracker, bitmojiOpMetricsManager, selectedListener);
    }

    final BitmojiPickerUi provideBitmojiView() {
        return bitmojiView;
    }

    final StickerIndexingTask.OnIndexCompleteListener provideIndexCompleteListener() {
        return fragment;
    }

    final VisibilityPoller.OnVisibilityChangeListener provideVisibilityChangeListener() {
        return fragment;
    }

    final OnBitmojiSearchFocusChangeListener provideSearchFocusChangeListener() {
        return searchFocusChangeListener;
    }

    final OnBitmojiSearchTagSelectListener provideSearchTagSelectListener() {
        return searchTagSelectListener;
    }

    /**
     * findViewById returns the stub only while it is still in the view tree, and the cast requires
     * the id to name a ViewStub; each call wraps that stub in a new container, and the five
     * methods below follow the same pattern.
     */
    @FragmentScope
    final PickerContainerView provideStickerPickerView() {
        return new PickerContainerView<>((ViewStub) rootView.findViewById(R.id.snap_kit_bitmoji_sticker_picker_stub));
    }

    @FragmentScope
    final PickerContainerView provideLoginView() {
        return new PickerContainerView<>((ViewStub) rootView.findViewById(R.id.snap_kit_bitmoji_login_view_stub));
    }


    @FragmentScope
    final PickerContainerView provideErrorView() {
        return new PickerContainerView<>((ViewStub) rootView.findViewById(R.id.snap_kit_bitmoji_error_view_stub));
    }

    @FragmentScope
    final PickerContainerView provideCreateAvatarView() {
        return new PickerContainerView<>((ViewStub) rootView.findViewById(R.id.snap_kit_bitmoji_create_avatar_view_stub));
    }

    @FragmentScope
    final PickerContainerView provideResultsView() {
        return new PickerContainerView<>((ViewStub) rootView.findViewById(R.id.snap_kit_bitmoji_results_stub));
    }

    @FragmentScope
    final PickerContainerView provideNoPermissionView() {
        return new PickerContainerView<>((ViewStub) rootView.findViewById(R.id.snap_kit_bitmoji_no_permission_view_stub));
    }

    /**
     * Static and reads no module state; each call creates a Handler bound to the main looper, so
     * work posted to it runs on the UI thread.
     */
    @FragmentScope
    static Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @FragmentScope
    final TagTileFactory provideTagTileFactory(Context context) {
        // Starting values that stay in effect when the theme leaves the attributes unset.
        List<HSVColor> colors = TagTileFactory.DEFAULT_COLORS;
        boolean randomize = true;

        // Indices into the returned TypedArray follow the order of this attribute array: index 0
        // is the randomize flag and index 1 is the colour array reference.
        TypedArray a = context.obtainStyledAttributes(bitmojiView.getThemeResId(),
            new int[] {
                R.attr.snapKitBitmojiSearchPillColorShouldRandomize,
                R.attr.snapKitBitmojiSearchPillColors,
            });

        try {
            // If no attribute found, defaults to using randomization.
            randomize = a.getBoolean(/* index */ 0, randomize);

            // Falls back to the default colors when the attribute is missing
            // or the referenced array is empty.
            int colorResId = a.getResourceId(/* index */ 1, 0);
            // A resource id of zero means the theme supplies no colour array, so the defaults are
            // kept.
            if (colorResId != 0) {
                int[] colorInts = context.getResources().getIntArray(colorResId);
                // Example: an array of three colour ints yields a list of three HSVColor in the
                // same order, while an empty array leaves colors pointing at DEFAULT_COLORS.
                if (colorInts.length > 0) {
                    colors = new ArrayList<HSVColor>(colorInts.length);
                    for (int colorInt : colorInts) {
                        colors.add(HSVColor.fromColorInt(colorInt));
                    }
                }
            }

            // This is an identity check, not equals, so the second argument is true only when no
            // themed list replaced DEFAULT_COLORS, even if a themed list holds the same values.
            return new TagTileFactory(
                colors,
                colors == TagTileFactory.DEFAULT_COLORS,
                randomize);
        } finally {
            // Runs after the return value is built or when an exception escapes, so the TypedArray
            // is recycled on every path.
            a.recycle();
        }
    }

}
