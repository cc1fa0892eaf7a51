/*
 * Dagger factory for StickerPickerViewController. It holds seventeen providers, one for each
 * constructor argument, and builds a new controller on every get() by fetching one value from
 * each. The dependencies cover the Android context, picker UI, session and search tracking, search
 * engine, tile adapter and tag tile factory, two nested view controllers, friend state, metrics
 * queue and stopwatch, auth token manager, and the app's search focus and tag-select listeners. No
 * provider is called before get(), so the whole graph is resolved only when a controller is
 * requested.
 */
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerPickerViewControllerFactory implements Factory<StickerPickerViewController> {
  /**
   * Source of the Context passed as the controller's first constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BitmojiPickerUi> pickerUiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies the PickerContainerView host. The other controllers in this package take the same
   * type from their own providers.
   */
  private final Provider<PickerContainerView> pickerViewProvider;

  private final Provider<SearchEngine> searchEngineProvider;

  private final Provider<TileAdapter> tileAdapterProvider;

  private final Provider<TagTileFactory> tagTileFactoryProvider;

  /**
   * The nested tag-results and content controllers come through providers too. Their construction,
   * and any registration it performs, happens inside get() before the sticker picker controller is
   * built.
   */
  private final Provider<BitmojiTagResultsViewController> tagResultsViewControllerProvider;

  private final Provider<ContentViewController> contentViewControllerProvider;

  private final Provider<FriendState> friendStateProvider;

  private final Provider<BusinessEventFactory> metricsBusinessProvider;

  /**
   * The metrics queue and BusinessEventFactory are the same two types the link-account controller
   * receives, here passed as separate arguments.
   */
  private final Provider<MetricQueue<ServerEvent>> metricQueueProvider;

  private final Provider<OpStopwatch> stopwatchProvider;

  private final Provider<SearchSessionTracker> sessionTrackerProvider;

  /**
   * Supplies the AuthTokenManager, the same type the link-account and not-authorized controllers
   * use to start token grants.
   */
  private final Provider<AuthTokenManager> authTokenProvider;

  /**
   * These two providers supply the caller-facing listeners for search focus changes and tag
   * selection. They are passed last, in this order.
   */
  private final Provider<OnBitmojiSearchFocusChangeListener> focusListenerProvider;

  private final Provider<OnBitmojiSearchTagSelectListener> tagSelectListenerProvider;

  /**
   * Private, so instances come only from create. It only stores the seventeen providers, and the
   * field order matches the parameter list.
   */
  private StickerPickerViewControllerFactory(final Provider<Context> contextProvider, final Provider<BitmojiPickerUi> pickerUiProvider, final Provider<SessionManager> sessionManagerProvider, final Provider<PickerContainerView> pickerViewProvider, final Provider<SearchEngine> searchEngineProvider, final Provider<TileAdapter> tileAdapterProvider, final Provider<TagTileFactory> tagTileFactoryProvider, final Provider<BitmojiTagResultsViewController> tagResultsViewControllerProvider, final Provider<ContentViewController> contentViewControllerProvider, final Provider<FriendState> friendStateProvider, final Provider<BusinessEventFactory> metricsBusinessProvider, final Provider<MetricQueue<ServerEvent>> metricQueueProvider, final Provider<OpStopwatch> stopwatchProvider, final Provider<SearchSessionTracker> sessionTrackerProvider, final Provider<AuthTokenManager> authTokenProvider, final Provider<OnBitmojiSearchFocusChangeListener> focusListenerProvider, final Provider<OnBitmojiSearchTagSelectListener> tagSelectListenerProvider ) {
    this.contextProvider = contextProvider;
    this.pickerUiProvider = pickerUiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.pickerViewProvider = pickerViewProvider;
    this.searchEngineProvider = searchEngineProvider;
    this.tileAdapterProvider = tileAdapterProvider;
    this.tagTileFactoryProvider = tagTileFactoryProvider;
    this.tagResultsViewControllerProvider = tagResultsViewControllerProvider;
    this.contentViewControllerProvider = contentViewControllerProvider;
    this.friendStateProvider = friendStateProvider;
    this.metricsBusinessProvider = metricsBusinessProvider;
    this.metricQueueProvider = metricQueueProvider;
    this.stopwatchProvider = stopwatchProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
    this.authTokenProvider = authTokenProvider;
    this.focusListenerProvider = focusListenerProvider;
    this.tagSelectListenerProvider = tagSelectListenerProvider;
  }

  /**
   * Static entry point that the generated component uses. It takes the providers in exactly the
   * order the controller's constructor expects its arguments.
   */
  public static Factory<StickerPickerViewController> create(final Provider<Context> contextProvider, final Provider<BitmojiPickerUi> pickerUiProvider, final Provider<SessionManager> sessionManagerProvider, final Provider<PickerContainerView> pickerViewProvider, final Provider<SearchEngine> searchEngineProvider, final Provider<TileAdapter> tileAdapterProvider, final Provider<TagTileFactory> tagTileFactoryProvider, final Provider<BitmojiTagResultsViewController> tagResultsViewControllerProvider, final Provider<ContentViewController> contentViewControllerProvider, final Provider<FriendState> friendStateProvider, final Provider<BusinessEventFactory> metricsBusinessProvider, final Provider<MetricQueue<ServerEvent>> metricQueueProvider, final Provider<OpStopwatch> stopwatchProvider, final Provider<SearchSessionTracker> sessionTrackerProvider, final Provider<AuthTokenManager> authTokenProvider, final Provider<OnBitmojiSearchFocusChangeListener> focusListenerProvider, final Provider<OnBitmojiSearchTagSelectListener> tagSelectListenerProvider) {
    return new StickerPickerViewControllerFactory(contextProvider, pickerUiProvider, sessionManagerProvider, pickerViewProvider, searchEngineProvider, tileAdapterProvider, tagTileFactoryProvider, tagResultsViewControllerProvider, contentViewControllerProvider, friendStateProvider, metricsBusinessProvider, metricQueueProvider, stopwatchProvider, sessionTrackerProvider, authTokenProvider, focusListenerProvider, tagSelectListenerProvider );
  }

  @Override
  public StickerPickerViewController get() {
    // The arguments are positional, so each provider's value must stay in step with the
    // constructor parameters. Reordering either side breaks the match or puts a dependency in the
    // wrong slot. Each call invokes every provider once, and whether it gets back a shared or a
    // fresh instance depends on that provider.
    return new StickerPickerViewController(contextProvider.get(), pickerUiProvider.get(), sessionManagerProvider.get(), pickerViewProvider.get(), searchEngineProvider.get(), tileAdapterProvider.get(), tagTileFactoryProvider.get(), tagResultsViewControllerProvider.get(), contentViewControllerProvider.get(), friendStateProvider.get(), metricsBusinessProvider.get(), metricQueueProvider.get(), stopwatchProvider.get(), sessionTrackerProvider.get(), authTokenProvider.get(), focusListenerProvider.get(), tagSelectListenerProvider.get());
  }
}
