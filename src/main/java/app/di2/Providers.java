/*
 * Creates the app's shared objects and network clients from the dependencies passed in, all
 * through one static instance. The methods that take a Context store the first one's application
 * context, and createRetrofitBuilder needs that context when baseUrl is null. ApiService and
 * MemesApi are built by adding interceptors to the OkHttp builder passed in and then attaching the
 * built client to the Retrofit builder.
 */
package app.di2;

import android.content.Context;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import app.abtest.AbTestManager;
import app.analytics.AnalyticsTracker;
import app.data.api.ApiService;
import app.data.api.MemesApi;
import app.data.source.AppPreferences;
import app.data.source.AuthManager;
import app.data.source.MemeFileManager;
import app.data.source.RemoteConfigRepository;
import com.talvelor.app.ui.NetworkLiveData;
import com.talvelor.app.util.Tls12SocketFactory;
import fun.tickle.app.R;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import upload.RemoteSource;
import upload.Sync;

/** The module behind the di2 factories: builds the app's singletons and its network clients. */
public final class Providers {
  public static final Providers instance = new Providers();

  /**
   * The backend's base URL; null means the app's setting, the string resource backend_base_url.
   * Runs and tests set it to the backend stand-in's address.
   */
  public volatile String baseUrl;

  /**
   * Set once by remember and read by createRetrofitBuilder; it is volatile so that a value stored
   * on one thread is visible on another.
   */
  private volatile Context context;

  private Providers() {}

  public AbTestManager createAbTestManager(Context context) {
    remember(context);
    return new AbTestManager(context);
  }

  public AppPreferences createPreferences(Context context, AbTestManager abTestManager) {
    remember(context);
    return new AppPreferences(context, abTestManager);
  }

  public FirebaseAnalytics createAnalytics(Context context) {
    remember(context);
    return FirebaseAnalytics.getInstance(context);
  }

  public AnalyticsTracker createAnalyticsRepository(AppPreferences prefs, AbTestManager abTestManager, FirebaseAnalytics analytics) {
    return new AnalyticsTracker(prefs, abTestManager, analytics);
  }

  public FirebaseRemoteConfig createRemoteConfig() {
    return FirebaseRemoteConfig.getInstance();
  }

  public RemoteConfigRepository createConfigRepository(FirebaseRemoteConfig config, AnalyticsTracker analytics) {
    return new RemoteConfigRepository(config, analytics);
  }

  public OkHttpClient.Builder createOkHttpBuilder() {
    return Tls12SocketFactory.Companion.applyTls12Support(new OkHttpClient.Builder());
  }

  public Retrofit.Builder createRetrofitBuilder() {
    // A non-null baseUrl wins. Otherwise the string resource is read through the remembered
    // context, which stays null until one of the Context-taking create methods has run. Retrofit
    // rejects a base URL whose path does not end in a slash.
    String url = baseUrl != null ? baseUrl : context.getString(R.string.backend_base_url);
    return new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create(new Gson()));
  }

  public Sync createSync(AbTestManager abTestManager, AnalyticsTracker analytics) {
    return new Sync(abTestManager, analytics);
  }

  public ApiService createApiService(Retrofit.Builder retrofit, OkHttpClient.Builder okHttp, Sync sync) {
    // addInterceptor and client change the builders passed in, so a builder that is also handed to
    // createNetwork would carry this interceptor as well.
    return retrofit.client(okHttp.addInterceptor(sync).build()).build().create(ApiService.class);
  }

  public AuthManager createLocalSource(Context context, AppPreferences prefs, ApiService api, AnalyticsTracker analytics) {
    remember(context);
    return new AuthManager(context, prefs, api, analytics);
  }

  public RemoteSource createRemoteSource(Retrofit.Builder retrofit, OkHttpClient.Builder okHttp, AppPreferences prefs, AuthManager authManager, Context context) {
    remember(context);
    return new RemoteSource(authManager);
  }

  /** MemesApi sends the session's token (RemoteSource) besides the Sync headers. */
  public MemesApi createNetwork(Retrofit.Builder retrofit, OkHttpClient.Builder okHttp, RemoteSource remote, Sync sync) {
    // OkHttp runs application interceptors in the order they were added, so the RemoteSource
    // interceptor sees each request before Sync does.
    return retrofit.client(okHttp.addInterceptor(remote).addInterceptor(sync).build()).build().create(MemesApi.class);
  }

  public MemeFileManager createFeedService(AnalyticsTracker analytics, AppPreferences prefs) {
    return new MemeFileManager(analytics, prefs);
  }

  public NetworkLiveData createUi(Context context) {
    remember(context);
    return new NetworkLiveData(context);
  }

  private void remember(Context context) {
    // Only the first call stores anything and later contexts are ignored; storing
    // getApplicationContext means an activity passed in is not the object kept.
    if (this.context == null) this.context = context.getApplicationContext();
  }
}
