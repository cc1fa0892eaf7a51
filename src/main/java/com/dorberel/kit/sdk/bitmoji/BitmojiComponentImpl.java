/*
 * Assembles the Bitmoji object graph on top of a LoginComponent: a builder collects a required
 * LoginComponent and an optional BitmojiModule, and the constructor wires providers for
 * networking, metrics, image loading, search and caching. Values owned by the login side (context,
 * auth tokens, metric queues, Gson, client id) are fetched from the LoginComponent through small
 * adapter providers, while Bitmoji-specific objects come from factories fed by the BitmojiModule.
 * The component's accessors hand out these objects and inject the icon fragment, and a nested
 * fragment builder takes a BitmojiFragmentModule to produce a per-fragment graph of views, view
 * controllers, stopwatches and search state that is injected into a BitmojiFragment. Factories
 * receive provider fields by value when they are created, so each initializer must run after the
 * ones whose fields it reads.
 */
package com.dorberel.kit.sdk.bitmoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.snap.kit.sdk.model.SnapKitStorySnapView;
import com.dorberel.kit.sdk.SnapKitAppLifecycleObserver;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessEventFactory_Factory;
import com.dorberel.kit.sdk.bitmoji.metrics.business.BusinessMetrics;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SearchSessionTracker_Factory;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SessionManager;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SessionManager_Factory;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager_Factory;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.OpStopwatch;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.StartUpMetricsModule;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.StartUpMetricsModule_ProvideFirstRenderGridStopwatchFactory;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.StartUpMetricsModule_ProvideFirstRenderStopwatchFactory;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.StartUpMetricsModule_ProvidePerceivedOpenStopwatchFactory;
import com.dorberel.kit.sdk.bitmoji.metrics.operational.StartUpMetricsModule_ProvideStickerIndexTimeStopwatchFactory;
import com.dorberel.kit.sdk.bitmoji.models.TagTileFactory;
import com.dorberel.kit.sdk.bitmoji.networking.BitmojiClient;
import com.dorberel.kit.sdk.bitmoji.networking.BitmojiClientFactory;
import com.dorberel.kit.sdk.bitmoji.networking.BitmojiClientFactory_Factory;
import com.dorberel.kit.sdk.bitmoji.networking.BitmojiClient_Factory;
import com.dorberel.kit.sdk.bitmoji.persistence.PersistenceFactory;
import com.dorberel.kit.sdk.bitmoji.persistence.StickerPacksCache;
import com.dorberel.kit.sdk.bitmoji.persistence.StickerPacksCacheFactory;
import com.dorberel.kit.sdk.bitmoji.search.SearchEngine;
import com.dorberel.kit.sdk.bitmoji.search.StickerIndexingTask;
import com.dorberel.kit.sdk.bitmoji.search.StickerIndexingTask_Factory;
import com.dorberel.kit.sdk.bitmoji.state.FriendState;
import com.dorberel.kit.sdk.bitmoji.state.FriendState_Factory;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragment;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragment_MembersInjector;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiIconFragment;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiIconFragment_MembersInjector;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiPickerUi;
import com.dorberel.kit.sdk.bitmoji.ui.adapter.TileAdapter;
import com.dorberel.kit.sdk.bitmoji.ui.adapter.TileAdapter_Factory;
import com.dorberel.kit.sdk.bitmoji.ui.controller.BitmojiTagResultsViewController;
import com.dorberel.kit.sdk.bitmoji.ui.controller.BitmojiTagResultsViewControllerFactory;
import com.dorberel.kit.sdk.bitmoji.ui.controller.LinkAccountViewController;
import com.dorberel.kit.sdk.bitmoji.ui.controller.LinkAccountViewControllerFactory;
import com.dorberel.kit.sdk.bitmoji.ui.controller.LoadingViewController;
import com.dorberel.kit.sdk.bitmoji.ui.controller.LoadingViewControllerFactory;
import com.dorberel.kit.sdk.bitmoji.ui.controller.NoAvatarViewController;
import com.dorberel.kit.sdk.bitmoji.ui.controller.NoAvatarViewControllerFactory;
import com.dorberel.kit.sdk.bitmoji.ui.controller.NotAuthorizedViewController;
import com.dorberel.kit.sdk.bitmoji.ui.controller.NotAuthorizedViewControllerFactory;
import com.dorberel.kit.sdk.bitmoji.ui.controller.SearchCallback;
import com.dorberel.kit.sdk.bitmoji.ui.controller.SearchCallback_Factory;
import com.dorberel.kit.sdk.bitmoji.ui.controller.StickerPickerViewController;
import com.dorberel.kit.sdk.bitmoji.ui.controller.StickerPickerViewControllerFactory;
import com.dorberel.kit.sdk.bitmoji.ui.presenter.SearchResultsPresenter;
import com.dorberel.kit.sdk.bitmoji.ui.presenter.SearchResultsPresenter_Factory;
import com.dorberel.kit.sdk.bitmoji.ui.presenter.SearchResultsPresenters_Factory;
import com.dorberel.kit.sdk.bitmoji.ui.util.ViewUtils;
import com.dorberel.kit.sdk.bitmoji.ui.view.PickerView;
import com.dorberel.kit.sdk.core.controller.LoginStateController;
import com.dorberel.kit.sdk.core.metrics.MetricQueue;
import com.dorberel.kit.sdk.core.metrics.business.KitEventBaseFactory;
import com.dorberel.kit.sdk.core.metrics.model.KitPluginType;
import com.dorberel.kit.sdk.core.metrics.model.OpMetric;
import com.dorberel.kit.sdk.core.metrics.model.ServerEvent;
import com.dorberel.kit.sdk.core.networking.AuthTokenManager;
import com.dorberel.kit.sdk.core.networking.ClientFactory;
import com.dorberel.kit.sdk.login.LoginComponent;
import com.dorberel.kit.sdk.login.networking.LoginClient;

import java.io.File;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import okhttp3.d0_2;

public final class BitmojiComponentImpl implements BitmojiComponent {
  /**
   * The provider fields below are assigned once by the constructor's two initializers and never
   * reassigned; the accessor and inject methods only read them.
   */
  private y9.a_2<MetricQueue<ServerEvent>> analyticsEventQueueProvider;
  private y9.a_2<MetricQueue<OpMetric>> operationalMetricsQueueProvider;
  private y9.a_2<com.dorberel.kit.sdk.core.controller.LoginStateController> logoutControllerProvider;

  private y9.a_2<AuthTokenManager> authTokenManagerProvider;

  /**
   * Kept for the accessor methods and fragment injection, which call LoginComponent directly after
   * construction; the initializers read the builder's copy instead.
   */
  private LoginComponent loginComponent;

  private y9.a_2<com.dorberel.kit.sdk.core.metrics.business.KitEventBaseFactory> kitEventBaseFactoryProvider;

  private y9.a_2<LoginClient> loginClientProvider;
  private y9.a_2<Random> randomProvider;

  private y9.a_2<com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager> bitmojiOpMetricsManagerProvider;

  private y9.a_2<com.google.gson.e_2> gsonProvider;

  private y9.a_2<BitmojiClientFactory> bitmojiClientFactoryProvider;

  private y9.a_2<d0_2> bitmojiRetrofitProvider;

  private y9.a_2<okhttp3.e_2> okHttpClientProvider;

  private y9.a_2<File> cacheDirProvider;

  private y9.a_2<Context> contextProvider;

  private y9.a_2<SearchEngine> searchEngineProvider;

  private y9.a_2<String> clientIdProvider;
  private y9.a_2<StickerPacksCache> stickerPacksCacheProvider;

  private y9.a_2<ExecutorService> executorServiceProvider;
  private y9.a_2<BitmojiClient> bitmojiClientProvider;

  private y9.a_2<com.squareup.picasso.t_2> picassoProvider;

  /**
   * loginComponent is copied first, then initialize runs before initialize2: initialize2 passes
   * bitmojiOpMetricsManagerProvider and gsonProvider, both set in initialize, into
   * BitmojiClientFactory_Factory and StickerPacksCacheFactory, and Java passes a field's current
   * value, so swapping the calls would give those factories null providers.
   */
  private BitmojiComponentImpl(BitmojiComponentBuilder builder) {
    loginComponent = builder.loginComponent;
    initialize(builder);
    initialize2(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BitmojiComponentBuilder builder) {
    // The adapter providers query the LoginComponent on each get(); they are created first because
    // the metrics manager and the client below take them as inputs.
    this.loginClientProvider = new LoginClientProvider(builder.loginComponent);
    this.authTokenManagerProvider =
        new AuthTokenManagerProvider(builder.loginComponent);
    this.operationalMetricsQueueProvider =
        new OperationalMetricsQueueProvider(builder.loginComponent);
    this.randomProvider = RandomFactory.create(builder.bitmojiModule);

    // The operational-metrics manager combines the login-side op-metric queue with the module's
    // Random; this one provider is later shared by the client, the client factory, the start-up
    // stopwatches, BusinessMetrics and the search presenters bundle.
    this.bitmojiOpMetricsManagerProvider =
        x9.c_2.b(
            BitmojiOpMetricsManager_Factory.create(
                this.operationalMetricsQueueProvider, this.randomProvider));
    this.gsonProvider = new GsonProvider(builder.loginComponent);
    // BitmojiClient is built from the login client, token manager, op-metrics manager and Gson;
    // bitmojiClient(), the icon fragment, FriendState and the Bitmoji fragment all draw from this
    // single provider.
    this.bitmojiClientProvider =
        x9.c_2.b(
            BitmojiClient_Factory.create(
                this.loginClientProvider,
                this.authTokenManagerProvider,
                this.bitmojiOpMetricsManagerProvider,
                this.gsonProvider));
  }

  private void initialize2(final BitmojiComponentBuilder builder) {
    // The context provider must be assigned before the cache directory, HTTP client, Picasso and
    // search engine factories below, which all take it as an input.
    this.contextProvider = new ContextProvider(builder.loginComponent);
    // The same cache directory provider feeds both the HTTP client and the sticker packs cache.
    this.cacheDirProvider =
        CacheDirFactory.create(builder.bitmojiModule, this.contextProvider);
    // The HTTP client provider feeds bitmojiRetrofitProvider, and the Bitmoji fragment also
    // receives its instance directly on injection.
    this.okHttpClientProvider =
        x9.c_2.b(
            OkHttpClientFactory.create(
                builder.bitmojiModule, this.contextProvider, this.cacheDirProvider));
    this.bitmojiRetrofitProvider =
        BitmojiRetrofitFactory.create(builder.bitmojiModule, this.okHttpClientProvider);
    // The client factory uses the op-metrics manager from initialize and the retrofit provider
    // just above; Picasso receives this factory rather than a built client.
    this.bitmojiClientFactoryProvider =
        BitmojiClientFactory_Factory.create(
            this.bitmojiOpMetricsManagerProvider, this.bitmojiRetrofitProvider);
    this.picassoProvider =
        x9.c_2.b(
            PicassoFactory.create(
                builder.bitmojiModule, this.contextProvider, this.bitmojiClientFactoryProvider));
    // KitEventBaseFactory, the analytics queue and the client id come from the LoginComponent and
    // are consumed only by the per-fragment graph, which reaches them through
    // BitmojiComponentImpl.this.
    this.kitEventBaseFactoryProvider =
        new KitEventBaseFactoryProvider(builder.loginComponent);
    this.analyticsEventQueueProvider =
        new AnalyticsEventQueueProvider(builder.loginComponent);
    this.clientIdProvider = new ClientIdProvider(builder.loginComponent);
    this.searchEngineProvider =
        x9.c_2.b(
            SearchEngineFactory.create(builder.bitmojiModule, this.contextProvider));
    this.logoutControllerProvider =
        new LoginStateControllerProvider(builder.loginComponent);
    // The executor service provider is used only by the sticker packs cache below.
    this.executorServiceProvider = ExecutorServiceFactory.create(builder.bitmojiModule);
    // StickerPacksCache combines that executor, the cache directory shared with the HTTP client,
    // and Gson from the LoginComponent; it is handed to the Bitmoji fragment on injection.
    this.stickerPacksCacheProvider =
        x9.c_2.b(
            StickerPacksCacheFactory.create(
                this.executorServiceProvider, this.cacheDirProvider, this.gsonProvider));
  }

  public static BitmojiComponentBuilder builder() {
    return new BitmojiComponentBuilder();
  }

  /**
   * Returns whatever the shared client provider yields, the same provider used for fragment
   * injection.
   */
  @Override
  public BitmojiClient bitmojiClient() {
    return bitmojiClientProvider.get();
  }

  /**
   * The delegating accessors from here on pass the LoginComponent's value to x9.g_2.c together
   * with a message stating the non-null contract; this component stores none of these values
   * itself.
   */
  @Override
  public ClientFactory apiFactory() {
    return x9.g_2.c(
        loginComponent.apiFactory(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context context() {
    return x9.g_2.c(
        loginComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String clientId() {
    return x9.g_2.c(
        loginComponent.clientId(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return x9.g_2.c(
        loginComponent.sharedPreferences(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AuthTokenManager authTokenManager() {
    return x9.g_2.c(
        loginComponent.authTokenManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SnapKitAppLifecycleObserver snapKitAppLifecycleObserver() {
    return x9.g_2.c(
        loginComponent.snapKitAppLifecycleObserver(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String redirectUrl() {
    return x9.g_2.c(
        loginComponent.redirectUrl(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MetricQueue<ServerEvent> analyticsEventQueue() {
    return x9.g_2.c(
        loginComponent.analyticsEventQueue(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MetricQueue<SnapKitStorySnapView> snapViewEventQueue() {
    return x9.g_2.c(
        loginComponent.snapViewEventQueue(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MetricQueue<OpMetric> operationalMetricsQueue() {
    return x9.g_2.c(
        loginComponent.operationalMetricsQueue(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LoginStateController logoutController() {
    return x9.g_2.c(
        loginComponent.logoutController(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public KitEventBaseFactory kitEventBaseFactory() {
    return x9.g_2.c(
        loginComponent.kitEventBaseFactory(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public KitPluginType kitPluginType() {
    return x9.g_2.c(
        loginComponent.kitPluginType(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each call returns a new fragment builder tied to this component instance, so every fragment
   * graph built from it shares this component's providers (client, Picasso, op-metrics manager)
   * while holding its own per-fragment ones.
   */
  @Override
  public FragmentComponent.Builder fragmentComponentBuilder() {
    return new FragmentComponentBuilder();
  }

  @Override
  public com.google.gson.e_2 gson() {
    return x9.g_2.c(
        loginComponent.gson(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.dorberel.kit.sdk.bitmoji.metrics.operational.BitmojiOpMetricsManager bitmojiOpMetricsManager() {
    return bitmojiOpMetricsManagerProvider.get();
  }

  /**
   * Only BitmojiIconFragment is injected at this level; BitmojiFragment needs the per-fragment
   * graph from fragmentComponentBuilder().
   */
  @Override
  public void inject(BitmojiIconFragment bitmojiIconFragment) {
    injectBitmojiIconFragment(bitmojiIconFragment);
  }

  /**
   * Fills the icon fragment's four dependencies: the token manager and logout controller straight
   * from LoginComponent, the client and Picasso from this component's providers; Java picks each
   * inject overload by the static type of its second argument.
   */
  private BitmojiIconFragment injectBitmojiIconFragment(BitmojiIconFragment instance) {
    BitmojiIconFragment_MembersInjector.inject(
        instance,
        x9.g_2.c(
            loginComponent.authTokenManager(),
            "Cannot return null from a non-@Nullable component method"));
    BitmojiIconFragment_MembersInjector.inject(instance, bitmojiClientProvider.get());
    BitmojiIconFragment_MembersInjector.inject(
        instance,
        x9.g_2.c(
            loginComponent.logoutController(),
            "Cannot return null from a non-@Nullable component method"));
    BitmojiIconFragment_MembersInjector.inject(instance, picassoProvider.get());
    return instance;
  }

  /**
   * Collects the per-fragment BitmojiFragmentModule; this builder has no setter for
   * startUpMetricsModule, so build supplies a default whenever that field is still null.
   */
  private final class FragmentComponentBuilder implements FragmentComponent.Builder {
    private BitmojiFragmentModule fragmentModule;
    private StartUpMetricsModule startUpMetricsModule;

    @Override
    public FragmentComponent.Builder fragmentModule(BitmojiFragmentModule fragmentModule) {
      this.fragmentModule = x9.g_2.b(fragmentModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming BitmojiFragmentModule when fragmentModule(...) was never
     * called, because the per-fragment views, listeners and handler all come from that module.
     */
    @Override
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(BitmojiFragmentModule.class.getCanonicalName()
            + " must be set");
      }
      if (startUpMetricsModule == null) {
        this.startUpMetricsModule = new StartUpMetricsModule();
      }
      return new BitmojiComponentImpl.FragmentComponentImpl(this);
    }
  }

  /**
   * One instance is created per build() call, and its providers are independent of every other
   * fragment graph, while the shared providers are read from the enclosing BitmojiComponentImpl
   * through BitmojiComponentImpl.this.
   */
  private final class FragmentComponentImpl implements FragmentComponent {
    private y9.a_2<PickerView> pickerViewProvider,
            noPermissionViewProvider,
            loginViewProvider;

    private y9.a_2<PickerView> loadingViewProvider;

    private y9.a_2<LoadingViewController> loadingViewControllerProvider;

    private y9.a_2<PickerView> noAvatarViewProvider;

    private y9.a_2<NoAvatarViewController> noAvatarViewControllerProvider;

    private y9.a_2<BusinessEventFactory> metricsBusinessProvider;
    private y9.a_2<SearchResultsPresenter> searchResultsPresenterProvider;

    private y9.a_2<OpStopwatch> firstRenderStopwatchProvider,
        firstRenderGridStopwatchProvider,
        stickerIndexTimeStopwatchProvider,
        perceivedOpenStopwatchProvider;

    private y9.a_2<BitmojiTagResultsViewController> tagResultsViewControllerProvider;

    private y9.a_2<StickerPickerViewController> stickerPickerViewControllerProvider;

    /**
     * Set by a field initializer, which Java runs before the constructor body, so initialize can
     * already pass it to BusinessEventFactory_Factory.
     */
    private y9.a_2<SessionManager> sessionManagerProvider =
        x9.c_2.b(SessionManager_Factory.create());

    private y9.a_2<BitmojiPickerUi> pickerUiProvider;

    private y9.a_2<com.dorberel.kit.sdk.bitmoji.metrics.business.SearchSessionTracker>
        searchSessionTrackerProvider;

    private y9.a_2<FriendState> friendStateProvider;

    private y9.a_2<BusinessMetrics> businessMetricsProvider;

    private y9.a_2<TileAdapter> tileAdapterProvider;

    private y9.a_2<TagTileFactory> tagTileFactoryProvider;

    private y9.a_2<PickerView> resultsViewProvider;

    private y9.a_2<SearchCallback> searchCallbackProvider;

    private y9.a_2<OnBitmojiSearchFocusChangeListener> focusListenerProvider;
    private y9.a_2<OnBitmojiSearchTagSelectListener> tagSelectListenerProvider;

    private y9.a_2<LinkAccountViewController> linkAccountViewControllerProvider;

    private y9.a_2<NotAuthorizedViewController> notAuthorizedViewControllerProvider;

    private y9.a_2<StickerIndexingTask.OnIndexCompleteListener> indexCompleteListenerProvider;

    private y9.a_2<StickerIndexingTask> stickerIndexingTaskProvider;

    /**
     * The three initializers must run in this order: initialize2 reads metricsBusinessProvider,
     * friendStateProvider, pickerUiProvider, pickerViewProvider and searchSessionTrackerProvider
     * set by initialize, and initialize3 reads metricsBusinessProvider; calling them later would
     * hand factories null fields.
     */
    private FragmentComponentImpl(FragmentComponentBuilder builder) {
      initialize(builder);
      initialize2(builder);
      initialize3(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentComponentBuilder builder) {
      // The picker UI comes from the fragment module and is shared by the business event factory
      // and the sticker picker controller.
      this.pickerUiProvider = ViewControllerFactory.create(builder.fragmentModule);
      // The business event factory joins the login-side KitEventBaseFactory with this fragment's
      // session manager and picker UI; the no-avatar, link-account and sticker picker controllers,
      // BusinessMetrics and the presenters all take it as an input.
      this.metricsBusinessProvider =
          x9.c_2.b(
              BusinessEventFactory_Factory.create(
                  BitmojiComponentImpl.this.kitEventBaseFactoryProvider,
                  this.sessionManagerProvider,
                  this.pickerUiProvider));
      this.loadingViewProvider =
          x9.c_2.b(ProvideLoadingViewFactory.create(builder.fragmentModule));
      this.loadingViewControllerProvider =
          x9.c_2.b(LoadingViewControllerFactory.create(this.loadingViewProvider));
      this.noAvatarViewProvider =
          x9.c_2.b(ProvideNoAvatarViewFactory.create(builder.fragmentModule));
      // The no-avatar controller pairs its view with the context, business events, analytics queue
      // and client id, the only consumer of clientIdProvider.
      this.noAvatarViewControllerProvider =
          x9.c_2.b(
              NoAvatarViewControllerFactory.create(
                  BitmojiComponentImpl.this.contextProvider,
                  this.noAvatarViewProvider,
                  this.metricsBusinessProvider,
                  BitmojiComponentImpl.this.analyticsEventQueueProvider,
                  BitmojiComponentImpl.this.clientIdProvider));
      this.searchSessionTrackerProvider =
          x9.c_2.b(SearchSessionTracker_Factory.create());
      // FriendState uses the client shared across fragments plus a persistence provider created
      // here for this graph; the tile adapter, the sticker picker controller and the fragment read
      // it.
      this.friendStateProvider =
          x9.c_2.b(
              FriendState_Factory.create(
                  BitmojiComponentImpl.this.bitmojiClientProvider,
                  PersistenceFactory.create()));
      // The sticker picker view is created here but consumed only in initialize2 by the sticker
      // picker controller.
      this.pickerViewProvider =
          x9.c_2.b(ProvideStickerPickerViewFactory.create(builder.fragmentModule));
    }

    private void initialize2(final FragmentComponentBuilder builder) {
      // BusinessMetrics takes the fragment module object itself rather than a provider, alongside
      // the analytics queue, business events, search session tracker and op-metrics manager; it
      // must exist before tileAdapterProvider, which takes it.
      this.businessMetricsProvider =
          x9.c_2.b(
              BusinessMetrics_Factory.create(
                  builder.fragmentModule,
                  BitmojiComponentImpl.this.analyticsEventQueueProvider,
                  this.metricsBusinessProvider,
                  this.searchSessionTrackerProvider,
                  BitmojiComponentImpl.this.bitmojiOpMetricsManagerProvider));
      // Both first-render stopwatches come from the same StartUpMetricsModule and op-metrics
      // manager; firstRender goes to the tile adapter and the presenters bundle, firstRenderGrid
      // to the tile adapter and the sticker picker controller.
      this.firstRenderStopwatchProvider =
          x9.c_2.b(
              StartUpMetricsModule_ProvideFirstRenderStopwatchFactory
                  .create(
                      builder.startUpMetricsModule,
                      BitmojiComponentImpl.this.bitmojiOpMetricsManagerProvider));
      this.firstRenderGridStopwatchProvider =
          x9.c_2.b(
              StartUpMetricsModule_ProvideFirstRenderGridStopwatchFactory
                  .create(
                      builder.startUpMetricsModule,
                      BitmojiComponentImpl.this.bitmojiOpMetricsManagerProvider));
      // Unlike most neighbours, tileAdapterProvider is not passed through x9.c_2.b; it feeds both
      // the tag results controller and the sticker picker controller.
      this.tileAdapterProvider =
          TileAdapter_Factory.create(
              this.businessMetricsProvider,
              this.friendStateProvider,
              this.firstRenderStopwatchProvider,
              this.firstRenderGridStopwatchProvider,
              BitmojiComponentImpl.this.picassoProvider);
      // The tag tile factory needs the fragment module and the context, and only the sticker
      // picker controller consumes it.
      this.tagTileFactoryProvider =
          x9.c_2.b(
              ProvideTagTileFactoryFactory.create(
                  builder.fragmentModule, BitmojiComponentImpl.this.contextProvider));
      this.resultsViewProvider =
          x9.c_2.b(ProvideResultsViewFactory.create(builder.fragmentModule));
      // The search callback provider is likewise not passed through x9.c_2.b and goes to both the
      // tag results and sticker picker controllers.
      this.searchCallbackProvider =
          SearchCallback_Factory.create(BitmojiComponentImpl.this.contextProvider);
      // The tag results controller must be built before the sticker picker controller, which takes
      // it as an input.
      this.tagResultsViewControllerProvider =
          x9.c_2.b(
              BitmojiTagResultsViewControllerFactory.create(
                  BitmojiComponentImpl.this.contextProvider,
                  this.resultsViewProvider,
                  this.tileAdapterProvider,
                  this.searchCallbackProvider,
                  this.searchSessionTrackerProvider));
      // The focus and tag-select listeners come from the fragment module, so the host supplies
      // them through BitmojiFragmentModule.
      this.focusListenerProvider = ProvideFocusChangeListenerFactory.create(builder.fragmentModule);
      this.tagSelectListenerProvider = ProvideTagSelectListenerFactory.create(builder.fragmentModule);
      // The sticker picker controller is the widest consumer, with seventeen inputs mixing
      // per-fragment providers and the enclosing component's context, search engine, analytics
      // queue and token manager, so it must be created after every one of them.
      this.stickerPickerViewControllerProvider =
          x9.c_2.b(
              StickerPickerViewControllerFactory.create(
                  BitmojiComponentImpl.this.contextProvider,
                  this.pickerUiProvider,
                  this.sessionManagerProvider,
                  this.pickerViewProvider,
                  BitmojiComponentImpl.this.searchEngineProvider,
                  this.tileAdapterProvider,
                  this.tagTileFactoryProvider,
                  this.tagResultsViewControllerProvider,
                  this.searchCallbackProvider,
                  this.friendStateProvider,
                  this.metricsBusinessProvider,
                  BitmojiComponentImpl.this.analyticsEventQueueProvider,
                  this.firstRenderGridStopwatchProvider,
                  this.searchSessionTrackerProvider,
                  BitmojiComponentImpl.this.authTokenManagerProvider,
                  this.focusListenerProvider,
                  this.tagSelectListenerProvider));
    }

    /**
     * Builds the login, no-permission and indexing parts, which depend on nothing from
     * initialize2.
     */
    private void initialize3(final FragmentComponentBuilder builder) {
      this.loginViewProvider =
          x9.c_2.b(ProvideLoginViewFactory.create(builder.fragmentModule));
      // The link-account controller uses the login view, analytics queue, token manager and the
      // business event factory set in initialize.
      this.linkAccountViewControllerProvider =
          x9.c_2.b(
              LinkAccountViewControllerFactory.create(
                  loginViewProvider,
                  BitmojiComponentImpl.this.analyticsEventQueueProvider,
                  BitmojiComponentImpl.this.authTokenManagerProvider,
                  metricsBusinessProvider));
      this.noPermissionViewProvider =
          x9.c_2.b(ProvideNoPermissionViewFactory.create(builder.fragmentModule));
      // The not-authorized controller is the only consumer of logoutControllerProvider, pairing it
      // with the no-permission view and the token manager.
      this.notAuthorizedViewControllerProvider =
          x9.c_2.b(
              NotAuthorizedViewControllerFactory.create(
                  noPermissionViewProvider,
                  BitmojiComponentImpl.this.authTokenManagerProvider,
                  BitmojiComponentImpl.this.logoutControllerProvider));
      // The index-complete listener comes from the fragment module and, with the index-time
      // stopwatch, feeds the indexing task provider.
      this.indexCompleteListenerProvider = ProvideIndexCompleteListenerFactory.create(builder.fragmentModule);
      this.stickerIndexTimeStopwatchProvider =
          x9.c_2.b(
              StartUpMetricsModule_ProvideStickerIndexTimeStopwatchFactory
                  .create(
                      builder.startUpMetricsModule,
                      BitmojiComponentImpl.this.bitmojiOpMetricsManagerProvider));
      // Not passed through x9.c_2.b; the fragment receives this provider itself rather than an
      // instance, so the fragment decides when to obtain a StickerIndexingTask.
      this.stickerIndexingTaskProvider =
          StickerIndexingTask_Factory.create(
              this.indexCompleteListenerProvider,
              this.stickerIndexTimeStopwatchProvider);
      // The unqualified analyticsEventQueueProvider resolves to the enclosing component's field,
      // the same one referenced with BitmojiComponentImpl.this elsewhere.
      this.searchResultsPresenterProvider =
          x9.c_2.b(
              SearchResultsPresenter_Factory.create(
                  this.metricsBusinessProvider, analyticsEventQueueProvider));
      // The perceived-open stopwatch is read only by the presenters bundle during fragment
      // injection.
      this.perceivedOpenStopwatchProvider =
          x9.c_2.b(
              StartUpMetricsModule_ProvidePerceivedOpenStopwatchFactory
                  .create(
                      builder.startUpMetricsModule,
                      BitmojiComponentImpl.this.bitmojiOpMetricsManagerProvider));
      // mainHandlerProvider and fragmentModule are stored last because only injectBitmojiFragment
      // reads them, to build ViewUtils.
      this.mainHandlerProvider = x9.c_2.b(ProvideMainHandlerFactory.create(builder.fragmentModule));
      this.fragmentModule = builder.fragmentModule;
    }

    @Override
    public void inject(com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragment bitmojiFragment) {
      injectBitmojiFragment(bitmojiFragment);
    }

    /**
     * Resolves every provider with get() at injection time except stickerIndexingTaskProvider; the
     * values taken from LoginComponent are fetched afresh on each call instead of through this
     * graph's providers.
     */
    private com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragment injectBitmojiFragment(
        com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragment instance) {
      BitmojiFragment_MembersInjector.inject(
          instance,
          x9.g_2.c(
              loginComponent.authTokenManager(),
              "Cannot return null from a non-@Nullable component method"));
      BitmojiFragment_MembersInjector.inject(
          instance,
          x9.g_2.c(
              loginComponent.analyticsEventQueue(),
              "Cannot return null from a non-@Nullable component method"));
      BitmojiFragment_MembersInjector.inject(instance, metricsBusinessProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, bitmojiClientProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, loadingViewControllerProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, noAvatarViewControllerProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, searchSessionTrackerProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, sessionManagerProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, friendStateProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, stickerPickerViewControllerProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, linkAccountViewControllerProvider.get());
      BitmojiFragment_MembersInjector.inject(instance, notAuthorizedViewControllerProvider.get());
      BitmojiFragment_MembersInjector.inject(
          instance,
          x9.g_2.c(
              loginComponent.logoutController(),
              "Cannot return null from a non-@Nullable component method"));
      BitmojiFragment_MembersInjector.inject(instance, stickerPacksCacheProvider.get());
      // Passes the provider, not a task, matching the note on stickerIndexingTaskProvider.
      BitmojiFragment_MembersInjector.inject(instance, stickerIndexingTaskProvider);
      // SearchResultsPresenters bundles the presenter with the session manager, op-metrics
      // manager, business event factory, analytics queue and the first-render and perceived-open
      // stopwatches, all resolved now.
      BitmojiFragment_MembersInjector.inject(
          instance,
          SearchResultsPresenters_Factory.create(
              searchResultsPresenterProvider.get(),
              sessionManagerProvider.get(),
              bitmojiOpMetricsManagerProvider.get(),
              metricsBusinessProvider.get(),
              x9.g_2.c(
                  BitmojiComponentImpl.this.loginComponent.analyticsEventQueue(),
                  "Cannot return null from a non-@Nullable component method"),
              firstRenderStopwatchProvider.get(),
              perceivedOpenStopwatchProvider.get()));
      // ViewUtils pairs the main-thread Handler with the fragment module's view, read directly
      // from the stored fragmentModule rather than through a provider.
      BitmojiFragment_MembersInjector.inject(
          instance,
          ViewUtils.create(
              mainHandlerProvider.get(),
              x9.g_2.c(
                  fragmentModule.provideView(),
                  "Cannot return null from a non-@Nullable @Provides method")));
      // The fragment receives the HTTP client shared across all fragment graphs of this component.
      BitmojiFragment_MembersInjector.inject(instance, BitmojiComponentImpl.this.okHttpClientProvider.get());
      return instance;
    }

    /**
     * Declared after the methods but assigned in initialize3, which the constructor runs before
     * any injection.
     */
    private y9.a_2<Handler> mainHandlerProvider;

    private com.dorberel.kit.sdk.bitmoji.BitmojiFragmentModule fragmentModule;
  }

  /**
   * Entry point for building the component; the only way in is builder(), since the constructor is
   * private.
   */
  public static final class BitmojiComponentBuilder {
    private BitmojiModule bitmojiModule;

    private LoginComponent loginComponent;

    private BitmojiComponentBuilder() {
    }

    public BitmojiComponentBuilder bitmojiModule(BitmojiModule bitmojiModule) {
      // Replaces any previously set module; a null argument is passed to x9.g_2.b before being
      // stored.
      this.bitmojiModule = x9.g_2.b(bitmojiModule);
      return this;
    }

    public BitmojiComponentBuilder loginComponent(LoginComponent loginComponent) {
      this.loginComponent = x9.g_2.b(loginComponent);
      return this;
    }

    /**
     * BitmojiModule is optional and defaults to a new instance; LoginComponent is mandatory
     * because every adapter provider and delegating accessor reads from it, so build throws
     * IllegalStateException naming it when unset.
     */
    public BitmojiComponent build() {
      if (bitmojiModule == null) {
        this.bitmojiModule = new BitmojiModule();
      }
      if (loginComponent == null) {
        throw new IllegalStateException(LoginComponent.class.getCanonicalName() + " must be set");
      }
      return new BitmojiComponentImpl(this);
    }
  }

  /**
   * Each adapter class from here on wraps the LoginComponent and calls its matching accessor on
   * every get(), so nothing is cached at this level; whether repeated calls yield the same object
   * depends on LoginComponent.
   */
  private static final class GsonProvider implements y9.a_2<com.google.gson.e_2> {
    private final LoginComponent loginComponent;

    GsonProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public com.google.gson.e_2 get() {
      return x9.g_2.c(
          loginComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the client id only to the no-avatar view controller.
   */
  private static final class ClientIdProvider implements y9.a_2<String> {
    private final LoginComponent loginComponent;

    ClientIdProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public String get() {
      return x9.g_2.c(
          loginComponent.clientId(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the base event factory that the per-fragment business event factory builds on.
   */
  private static final class KitEventBaseFactoryProvider implements y9.a_2<KitEventBaseFactory> {
    private final LoginComponent loginComponent;

    KitEventBaseFactoryProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public KitEventBaseFactory get() {
      return x9.g_2.c(
          loginComponent.kitEventBaseFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by BitmojiClient and by the sticker picker, link-account and not-authorized controllers.
   */
  private static final class AuthTokenManagerProvider implements y9.a_2<AuthTokenManager> {
    private final LoginComponent loginComponent;

    AuthTokenManagerProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public AuthTokenManager get() {
      return x9.g_2.c(
          loginComponent.authTokenManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes LoginComponent.logoutController() under the LoginStateController type, used by the
   * not-authorized controller.
   */
  private static final class LoginStateControllerProvider
      implements y9.a_2<com.dorberel.kit.sdk.core.controller.LoginStateController> {
    private final LoginComponent loginComponent;

    LoginStateControllerProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public com.dorberel.kit.sdk.core.controller.LoginStateController get() {
      return x9.g_2.c(
          loginComponent.logoutController(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the login client used only when building BitmojiClient.
   */
  private static final class LoginClientProvider implements y9.a_2<LoginClient> {
    private final LoginComponent loginComponent;

    LoginClientProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public LoginClient get() {
      return x9.g_2.c(
          loginComponent.loginClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The context reaches the cache directory, HTTP client, Picasso, search engine and several
   * fragment controllers through this adapter.
   */
  private static final class ContextProvider implements y9.a_2<Context> {
    private final LoginComponent loginComponent;

    ContextProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public Context get() {
      return x9.g_2.c(
          loginComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The op-metric queue is consumed only by the operational-metrics manager factory.
   */
  private static final class OperationalMetricsQueueProvider
      implements y9.a_2<MetricQueue<OpMetric>> {
    private final LoginComponent loginComponent;

    OperationalMetricsQueueProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public MetricQueue<OpMetric> get() {
      return x9.g_2.c(
          loginComponent.operationalMetricsQueue(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The analytics queue feeds the no-avatar, sticker picker and link-account controllers,
   * BusinessMetrics and the search results presenter.
   */
  private static final class AnalyticsEventQueueProvider implements y9.a_2<MetricQueue<ServerEvent>> {
    private final LoginComponent loginComponent;

    AnalyticsEventQueueProvider(LoginComponent loginComponent) {
      this.loginComponent = loginComponent;
    }

    @Override
    public MetricQueue<ServerEvent> get() {
      return x9.g_2.c(
          loginComponent.analyticsEventQueue(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
