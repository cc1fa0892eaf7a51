// Stand-in for the avatar/login kit's StickerPickerViewController: the sticker grid and search of the picker; holds what it is built
// with.
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import android.content.Context;

import com.dorberel.kit.sdk.bitmoji.OnBitmojiSearchFocusChangeListener;
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSearchTagSelectListener;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SearchSessionTracker;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SessionManager;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.OpStopwatch;
import com.dorberel.kit.sdk.bitmoji.models.TagTileFactory;
import com.dorberel.kit.sdk.bitmoji.search.SearchEngine;
import com.dorberel.kit.sdk.bitmoji.state.FriendState;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiPickerUi;
import com.dorberel.kit.sdk.bitmoji.ui.adapter.TileAdapter;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerContainerView;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;

/**
 * Keeps only the picker view and the tag tile factory and drops its other fifteen arguments, so
 * this stub wires no search, grid, metrics, token or listener behaviour into the picker.
 */
public final class StickerPickerViewController {

    private final PickerContainerView pickerView;
    private final TagTileFactory tagTileFactory;

    public StickerPickerViewController(Context context, BitmojiPickerUi pickerUi, SessionManager sessionManager,
                                       PickerContainerView pickerView, SearchEngine searchEngine,
                                       TileAdapter tileAdapter, TagTileFactory tagTileFactory,
                                       BitmojiTagResultsViewController tagResultsViewController,
                                       ContentViewController contentViewController, FriendState friendState,
                                       BusinessEventFactory eventFactory, MetricQueue<ServerEvent> queue,
                                       OpStopwatch stopwatch, SearchSessionTracker sessionTracker,
                                       AuthTokenManager authTokenManager,
                                       OnBitmojiSearchFocusChangeListener focusListener,
                                       OnBitmojiSearchTagSelectListener tagSelectListener) {
        this.pickerView = pickerView;
        this.tagTileFactory = tagTileFactory;
    }
}
