/*
 * Builds the app's object graph with Dagger and Hilt and hands the objects out to the App, a
 * broadcast receiver, activities, fragments, view models and a background worker. AppComponent
 * creates each app-wide singleton lazily on first request, behind its own lock, and keeps it for
 * the life of the component. Nested classes form a chain of scopes: a retained component per
 * builder call, an activity component per Activity, a fragment component per Fragment, and a view
 * model component per SavedStateHandle. Each of them keeps a reference to the app component and
 * reads its singletons. Most services depend on the one AuthRepository, whose first build pulls in
 * the network, auth, preference and database singletons.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkBuilderRequirement;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.abtest.AbTestManager;
import app.remote.MemeRemoteSource;
import app.account.BaseSettingsViewModel;
import app.analytics.AnalyticsTracker;
import app.data.api.ApiService;
import app.data.api.MemesApi;
import app.domain.AuthRepository;
import app.domain.usecases.auth.ClearCacheUseCase;
import app.domain.usecases.auth.LogoutUseCase;
import app.domain.usecases.auth.RequestMyDataUseCase;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.data.source.AppPreferences;
import app.data.source.AuthManager;
import app.data.source.MemeFileManager;
import app.data.source.RemoteConfigRepository;
import dao.LikedMemeDao;
import dao.MyMemeDao;
import app.di2.AnalyticsFactory;
import app.di2.AnalyticsRepositoryFactory;
import app.di2.ApiServiceFactory;
import app.di2.ViewModelFactory;
import app.di2.BookmarkDaoFactory;
import app.di2.ConfigRepositoryFactory;
import app.di2.DatabaseFactory;
import app.di2.FeedDaoFactory;
import app.di2.LocalSourceFactory;
import app.di2.FeedServiceFactory;
import app.di2.NetworkFactory;
import app.di2.OkHttpBuilderFactory;
import app.di2.PreferencesFactory;
import app.di2.RemoteConfigFactory;
import app.di2.RemoteSourceFactory;
import app.di2.RetrofitBuilderFactory;
import app.di2.DatabaseModule;
import app.di2.SettingsFactory;
import app.di2.SyncFactory;
import app.di2.UiFactory;
import app.feed.BaseFeedFieldInjectors;
import app.gateway.AccountGateway;
import app.gateway.FeedGateway;
import app.gateway.MemeGateway;
import app.gateway.ProfileGateway;
import app.gateway.ReportGateway;
import app.gateway.UserSettingsGateway;
import dagger.internal.MapBuilder;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.SetBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.hilt.android.ActivityRetainedLifecycle;
import app.meme.MemeInteractor;
import app.meme.MemeInteractorImpl;
import app.meme.MemeUploader;
import app.meme.MemeUploaderImpl;
import app.memes.LikedFeedListener;
import app.memes.LikedMemesViewModelKeyProvider;
import app.memes.feed.SuspendedMemeDialog;
import app.memes.feed.MemesFieldInjector;
import app.memes.feed.DuplicateMemeSheet;
import app.memes.feed.MyMemesTabFeedFragment;
import app.memes.feed.MyMemesViewModelKeyProvider;
import app.network.UserSettingsService;
import app.profile.viewmodel.ProfileSettingsViewModel;
import app.profile.viewmodel.PublicProfileViewModel2;
import app.network.AccountService;
import app.profile.usecase.BlockUserUseCase;
import app.profile.usecase.UpdateNicknameUseCase;
import app.profile.usecase.RequestProfileMemesUseCase;
import app.usecase.ObserveFlowUseCaseImpl;
import app.profile.usecase.ConnectBitmojiAvatarUseCase;
import app.profile.usecase.UpdateFeedLanguagesUseCase;
import app.profile.usecase.GetPublicProfileUseCase;
import app.profile.usecase.GetUserProfileUseCase;
import app.profile.usecase.DeleteAccountUseCase;
import app.profile.usecase.ReportUserUseCase;
import app.injection.ReceiverSetters;
import app.report.ReportActionServiceImpl;
import app.report.api.ReportActionService;
import app.report.source.AppealSource;
import app.report.source.FeedbackMessageSource;
import app.report.source.ReportSource;
import app.memes.api.FeedMemesApi;
import app.memes.api.LikedMemesApi;
import app.memes.api.MyMemesApi;
import app.memes.interaction.FeedMemesImpl;
import app.memes.interaction.LikedMemesImpl;
import app.memes.interaction.MyMemesImpl;
import app.startup.StartupConfigurator;
import app.usecase.GetFavoritesUseCaseImpl;
import app.usecase.GetProfileItemsUseCaseImpl;
import app.usecase.CheckAbTestUseCaseImpl;
import app.usecase.GetProfileRatingsUseCaseImpl;
import app.usecase.GetSetResultUseCaseImpl;
import app.usecase.ObserveRatingsUseCaseImpl;
import app.usecase.ObserveVariantsUseCaseImpl;
import app.usecase.UpdateProfileUseCaseImpl;
import app.usecase.UpdateRatingUseCaseImpl;
import app.usecase.UpdateStatusUseCaseImpl;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.hilt.work.WorkerAssistedFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvelor.app.App;
import com.talvelor.app.data.db.TalveLorDb;
import com.talvelor.app.ui.MainActivity;
import com.talvelor.app.ui.MainActivityFieldInjectors;
import com.talvelor.app.ui.NetworkLiveData;
import com.talvelor.app.ui.base.BaseFieldInjectors;
import com.talvelor.app.ui.base.LocaleActivity;
import com.talvelor.app.ui.common.MessageDialogFragment;
import com.talvelor.app.ui.common.ProgressDialogFragment;
import com.talvelor.app.ui.feed.ChooseBroadcastReceiver;
import com.talvelor.app.ui.feed.main.FeedViewModel;
import com.talvelor.app.ui.feed.main.FeedViewModelKey;
import com.talvelor.app.ui.feed.main.MainFeedFragment;
import com.talvelor.app.ui.feed.main.MainFeedFragmentFieldInjector;
import com.talvelor.app.ui.login.RestoreAccountDialog;
import com.talvelor.app.ui.login.LoginFragment;
import com.talvelor.app.ui.login.SignUpConfirmSheet;
import com.talvelor.app.ui.login.LoginViewModel;
import com.talvelor.app.ui.login.LoginViewModelKey;
import com.talvelor.app.ui.my_profile.ProfileFragment;
import com.talvelor.app.ui.my_profile.ProfileViewModel;
import com.talvelor.app.ui.my_profile.ProfileViewModelKeyProvider;
import app.ui.DeleteAccountDialog;
import com.talvelor.app.ui.my_profile.edit.EditNicknameFragment;
import com.talvelor.app.ui.my_profile.edit.EditNicknameViewModel;
import com.talvelor.app.ui.my_profile.edit.EditNicknameViewModelKey;
import com.talvelor.app.ui.my_profile.edit.EditProfileFragment;
import com.talvelor.app.ui.my_profile.liked_memes.LikedFeedFragment;
import com.talvelor.app.ui.my_profile.liked_memes.LikedMemesViewModel;
import com.talvelor.app.ui.my_profile.my_memes.MyMemesFeedFragment;
import com.talvelor.app.ui.my_profile.my_memes.MyMemesViewModel;
import com.talvelor.app.ui.profile.PublicMemesFeedFragment;
import com.talvelor.app.ui.profile.PublicProfileFragment;
import com.talvelor.app.ui.profile.PublicProfileViewModel;
import com.talvelor.app.ui.profile.PublicProfileViewModelKeyProvider;
import com.talvelor.app.ui.reportmeme.ReportMemeFragment;
import com.talvelor.app.ui.reportmeme.ReportMemeViewModel;
import com.talvelor.app.ui.reportmeme.ReportMemeViewModelKey;
import com.talvelor.app.ui.requestdata.RequestMyDataFragment;
import com.talvelor.app.ui.requestdata.RequestMyDataViewModel;
import com.talvelor.app.ui.requestdata.RequestMyDataViewModelKey;
import com.talvelor.app.ui.sendmeme.SendMemeViewModel;
import com.talvelor.app.ui.sendmeme.SendMemeViewModelKey;
import com.talvelor.app.ui.sendmeme.SendMemeWorker;
import com.talvelor.app.ui.sendmeme.SendMemeWorkerFactory;
import com.talvelor.app.ui.sendmeme.dialog.SelectImageFragment;
import com.talvelor.app.ui.sendmeme.dialog.SendMemeDialogFragment;
import com.talvelor.app.ui.sendmeme.dialog.SendMemeDialogStateSetter;
import com.talvelor.app.ui.sendmeme.dialog.SendMemeFragment;
import com.talvelor.app.ui.settings.SelectAppLanguageFragment;
import com.talvelor.app.ui.settings.SelectAppLanguageFragmentFieldInjectors;
import com.talvelor.app.ui.settings.SettingsActivityFieldInjectors;
import com.talvelor.app.ui.settings.ConfirmBottomSheet;
import com.talvelor.app.ui.settings.SettingsFragment;
import com.talvelor.app.ui.settings.SettingsFragmentFieldInjectors;
import com.talvelor.app.ui.settings.feed_languages.FeedLanguagesViewModel;
import com.talvelor.app.ui.settings.feed_languages.FeedLanguagesViewModelKey;
import com.talvelor.app.ui.settings.feed_languages.SelectFeedLanguagesFragment;
import com.talvelor.app.ui.settings.feed_languages.SelectFeedLanguagesFragmentFieldInjector;
import com.talvelor.app.ui.support.feedback.SendFeedbackFragment;
import com.talvelor.app.ui.support.feedback.SendFeedbackViewModel;
import com.talvelor.app.ui.support.feedback.SendFeedbackViewModelKey;
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealFragment;
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewModel;
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewModelKey;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The suppressions cover two kinds of cast. One is the raw Provider casts used to store typed
 * providers and put them into maps. The other is the unchecked casts to T in both
 * SwitchingProvider classes, which pick what to return by switching on an integer id.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppComponent extends AppComponentBase {
  // Supplies the application Context passed to most factories in this file. In ActivityCImpl it
  // also supplies the Application given to the view model factory. Builder must set it, and it
  // never changes afterwards.
  private final ApplicationContextModule applicationContextModule;

  // Passed as the first argument to the database factory and to both DAO factories. Builder has no
  // setter for it, so it is always the DatabaseModule that Builder.build creates with the default
  // constructor.
  private final DatabaseModule roomModule;

  // Lets the anonymous SendMemeWorkerFactory and the provider classes reach this component. Inside
  // the anonymous class a bare this would mean the factory itself, not the component.
  private final AppComponent selfComponent = this;

  // Each cached singleton field holds a MemoizedSentinel until its getter first runs, and
  // the built instance after that. The field is typed Object because it holds one or the other. It
  // is volatile so that a thread reading it without the lock sees a fully constructed object. Each
  // field needs its own sentinel instance, because the getters lock on it.
  private volatile Object abTestManager = new MemoizedSentinel();

  private volatile Object appPreferences = new MemoizedSentinel();

  private volatile Object analyticsTracker = new MemoizedSentinel();

  private volatile Object remoteConfigRepository = new MemoizedSentinel();

  private volatile Object retrofitBuilder = new MemoizedSentinel();

  private volatile Object okHttpBuilder = new MemoizedSentinel();

  // Caches the upload.Sync built from AbTestManager and AnalyticsTracker. ApiService and MemesApi
  // both receive this same instance.
  private volatile Object profileRepository = new MemoizedSentinel();

  private volatile Object apiService = new MemoizedSentinel();

  private volatile Object authManager = new MemoizedSentinel();

  private volatile Object remoteDataSource = new MemoizedSentinel();

  private volatile Object memesApi = new MemoizedSentinel();

  private volatile Object database = new MemoizedSentinel();

  private volatile Object authRepository = new MemoizedSentinel();

  // Caches the MemeUploaderImpl. Every SendMemeWorker gets this instance, and with it the
  // uploader's six gateways.
  private volatile Object memeUploader = new MemoizedSentinel();

  private volatile Object memeFileManager = new MemoizedSentinel();

  private volatile Object networkLiveData = new MemoizedSentinel();

  private volatile Object memeInteractor = new MemoizedSentinel();

  // Stays null until getSendMemeWorkerProvider first runs. After that it holds the provider stored
  // in the worker map.
  private volatile Provider<SendMemeWorkerFactory> sendMemeWorkerFactoryProvider;

  // The constructor is private, so the only way to build the component is builder().build(). That
  // path checks that the context module was set and fills in the database module. No field is
  // written here except these two, and all cached singletons start as sentinels.
  private AppComponent(ApplicationContextModule applicationContextModuleParam,
      DatabaseModule roomModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.roomModule = roomModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // The result is not cached, so each call asks AnalyticsTracker's factory again. Its only caller
  // is the AnalyticsTracker build, which happens once per component, so in practice one
  // FirebaseAnalytics object is obtained.
  private FirebaseAnalytics getFirebaseAnalytics() {
    return AnalyticsFactory.provideAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  @SuppressWarnings("unchecked")
  private AbTestManager getAbTestManager() {
    // Reads the volatile field once into a local, so the check and the return see the same value.
    // Reading the field twice could see it change between the test and the cast.
    Object local = abTestManager;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel object itself. Every field starts with its own new
      // MemoizedSentinel, so each singleton has a separate lock and building one never blocks
      // a thread that is building an unrelated one. Once the field holds the built value, callers
      // return from the unsynchronized read above and never take this lock again. Every cached
      // getter in this file follows the same pattern.
      synchronized (local) {
        // Re-reads the field while holding the lock, because another thread may have finished
        // building while this one waited on the sentinel. Without this second check, both threads
        // would call SettingsFactory and two AbTestManager objects would exist.
        local = abTestManager;
        if (local instanceof MemoizedSentinel) {
          local = SettingsFactory.provideSettings(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          // If the field still holds the sentinel, reentrantCheck returns the new object. A Java
          // synchronized block is reentrant, so it cannot stop the factory call above from
          // reaching this getter again on the same thread. If such a nested call has already
          // stored a different object, reentrantCheck throws IllegalStateException rather than
          // silently replacing the singleton. The volatile write then publishes the value, and
          // later callers return without taking the lock.
          abTestManager = DoubleCheck.reentrantCheck(abTestManager, local);
        }
      }
    }
    // This cast cannot fail, because this getter is the only code that writes abTestManager and it
    // writes only the factory's result.
    return (AbTestManager) local;
  }

  @SuppressWarnings("unchecked")
  private AppPreferences getAppPreferences() {
    Object local = appPreferences;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appPreferences;
        if (local instanceof MemoizedSentinel) {
          // On a cold start this takes the appPreferences lock and then the abTestManager lock
          // inside getAbTestManager. Both singletons are then built in one call.
          local = PreferencesFactory.providePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getAbTestManager());
          appPreferences = DoubleCheck.reentrantCheck(appPreferences, local);
        }
      }
    }
    return (AppPreferences) local;
  }

  @Override
  public app.data.store.PreferenceEntry<String> getLinkSource() {
    // Returns the app language entry from the shared AppPreferences. On a cold start this call
    // also builds the preferences, and AbTestManager with them.
    return getAppPreferences().getAppLanguage();
  }

  @SuppressWarnings("unchecked")
  private AnalyticsTracker getAnalyticsTracker() {
    Object local = analyticsTracker;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = analyticsTracker;
        if (local instanceof MemoizedSentinel) {
          // The arguments are resolved left to right. First come the preferences, which build
          // AbTestManager if needed, then the cached AbTestManager, then a FirebaseAnalytics
          // object. The preferences and this factory therefore receive the same AbTestManager
          // instance.
          local = AnalyticsRepositoryFactory.provideAnalyticsRepository(getAppPreferences(), getAbTestManager(), getFirebaseAnalytics());
          analyticsTracker = DoubleCheck.reentrantCheck(analyticsTracker, local);
        }
      }
    }
    return (AnalyticsTracker) local;
  }

  @SuppressWarnings("unchecked")
  private RemoteConfigRepository getRemoteConfigRepository() {
    Object local = remoteConfigRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = remoteConfigRepository;
        if (local instanceof MemoizedSentinel) {
          // RemoteConfigFactory.provideRemoteConfig takes no arguments and its result is not
          // stored here. This build runs once per component, so one remote config object goes into
          // the repository.
          local = ConfigRepositoryFactory.provideConfigRepository(RemoteConfigFactory.provideRemoteConfig(), getAnalyticsTracker());
          remoteConfigRepository = DoubleCheck.reentrantCheck(remoteConfigRepository, local);
        }
      }
    }
    return (RemoteConfigRepository) local;
  }

  @SuppressWarnings("unchecked")
  private Retrofit.Builder getRetrofitBuilder() {
    Object local = retrofitBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofitBuilder;
        if (local instanceof MemoizedSentinel) {
          // A single Retrofit.Builder instance is created and handed to the ApiService, remote
          // source and MemesApi factories below, together with the one OkHttpClient.Builder.
          local = RetrofitBuilderFactory.provideRetrofitBuilder();
          retrofitBuilder = DoubleCheck.reentrantCheck(retrofitBuilder, local);
        }
      }
    }
    return (Retrofit.Builder) local;
  }

  @SuppressWarnings("unchecked")
  private OkHttpClient.Builder getOkHttpBuilder() {
    Object local = okHttpBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpBuilder;
        if (local instanceof MemoizedSentinel) {
          local = OkHttpBuilderFactory.provideOkHttpBuilder();
          okHttpBuilder = DoubleCheck.reentrantCheck(okHttpBuilder, local);
        }
      }
    }
    return (OkHttpClient.Builder) local;
  }

  @SuppressWarnings("unchecked")
  private upload.Sync getProfileRepository() {
    Object local = profileRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = profileRepository;
        if (local instanceof MemoizedSentinel) {
          local = SyncFactory.provideSync(getAbTestManager(), getAnalyticsTracker());
          profileRepository = DoubleCheck.reentrantCheck(profileRepository, local);
        }
      }
    }
    return (upload.Sync) local;
  }

  @SuppressWarnings("unchecked")
  private ApiService getApiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          // For this call, a cold start resolves in this order: the Retrofit builder, the OkHttp
          // builder, then Sync. Sync in turn builds AbTestManager, AppPreferences and
          // AnalyticsTracker if they are still sentinels.
          local = ApiServiceFactory.provideApiService(getRetrofitBuilder(), getOkHttpBuilder(), getProfileRepository());
          apiService = DoubleCheck.reentrantCheck(apiService, local);
        }
      }
    }
    return (ApiService) local;
  }

  @SuppressWarnings("unchecked")
  private AuthManager getAuthManager() {
    Object local = authManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authManager;
        if (local instanceof MemoizedSentinel) {
          // AuthManager needs ApiService, so its first call builds the whole network chain above.
          // It also receives the application Context, the preferences and analytics singletons,
          // and the same tracker instance that Sync got.
          local = LocalSourceFactory.provideLocalSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getAppPreferences(), getApiService(), getAnalyticsTracker());
          authManager = DoubleCheck.reentrantCheck(authManager, local);
        }
      }
    }
    return (AuthManager) local;
  }

  @SuppressWarnings("unchecked")
  private upload.RemoteSource getRemoteDataSource() {
    Object local = remoteDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = remoteDataSource;
        if (local instanceof MemoizedSentinel) {
          // The remote source gets the shared HTTP builders plus AuthManager. Its first call
          // therefore builds ApiService, through AuthManager, before this factory runs.
          local = RemoteSourceFactory.provideRemoteSource(getRetrofitBuilder(), getOkHttpBuilder(), getAppPreferences(), getAuthManager(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          remoteDataSource = DoubleCheck.reentrantCheck(remoteDataSource, local);
        }
      }
    }
    return (upload.RemoteSource) local;
  }

  @SuppressWarnings("unchecked")
  private MemesApi getMemesApi() {
    Object local = memesApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = memesApi;
        if (local instanceof MemoizedSentinel) {
          // MemesApi receives the cached remote source and the same Sync instance that ApiService
          // got. A first call here builds every network singleton above it.
          local = NetworkFactory.provideNetwork(getRetrofitBuilder(), getOkHttpBuilder(), getRemoteDataSource(), getProfileRepository());
          memesApi = DoubleCheck.reentrantCheck(memesApi, local);
        }
      }
    }
    return (MemesApi) local;
  }

  @SuppressWarnings("unchecked")
  private TalveLorDb getTalveLorDatabase() {
    Object local = database;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = database;
        if (local instanceof MemoizedSentinel) {
          // The database module and the application Context go to DatabaseFactory. The resulting
          // TalveLorDb lives as long as this component, and both DAO getters read it.
          local = DatabaseFactory.provideDatabase(roomModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          database = DoubleCheck.reentrantCheck(database, local);
        }
      }
    }
    return (TalveLorDb) local;
  }

  // Not cached: each call asks the factory for a DAO from the cached database. Both DAO getters
  // are called only while AuthRepository is built, which happens once.
  private LikedMemeDao getLikedMemeDao() {
    return FeedDaoFactory.provideFeedDao(roomModule, getTalveLorDatabase());
  }

  private MyMemeDao getMyMemeDao() {
    return BookmarkDaoFactory.provideBookmarkDao(roomModule, getTalveLorDatabase());
  }

  // Every gateway and every use case in this file wraps this repository. The first call resolves
  // these in order: Context, MemesApi (and through it the HTTP builders, Sync, ApiService,
  // AuthManager and the remote source), the cached AuthManager, preferences, analytics, and
  // finally the two DAOs, which open the database.
  @SuppressWarnings("unchecked")
  private AuthRepository getAuthRepository() {
    Object local = authRepository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authRepository;
        if (local instanceof MemoizedSentinel) {
          local = ViewModelFactory.provideViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getMemesApi(), getAuthManager(), getAppPreferences(), getAnalyticsTracker(), getLikedMemeDao(), getMyMemeDao());
          authRepository = DoubleCheck.reentrantCheck(authRepository, local);
        }
      }
    }
    return (AuthRepository) local;
  }

  // Gateways are not cached: each call returns a new wrapper, but every wrapper holds the same
  // AuthRepository. The same holds for the other gateway getters, including getProfileGateway
  // further down.
  private AccountGateway getAccountGateway() {
    return new AccountGateway(getAuthRepository());
  }

  private MemeGateway getMemeGateway() {
    return new MemeGateway(getAuthRepository());
  }

  private FeedGateway getFeedGateway() {
    return new FeedGateway(getAuthRepository());
  }

  private ReportGateway getReportGateway() {
    return new ReportGateway(getAuthRepository());
  }

  private UserSettingsGateway getUserSettingsGateway() {
    return new UserSettingsGateway(getAuthRepository());
  }

  // Caches a MemeUploaderImpl under the MemeUploader type. Every SendMemeWorker that the worker
  // factory creates receives this one object.
  @SuppressWarnings("unchecked")
  private MemeUploader getMemeRepositoryB() {
    Object local = memeUploader;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = memeUploader;
        if (local instanceof MemoizedSentinel) {
          local = getMemeUploadModel();
          memeUploader = DoubleCheck.reentrantCheck(memeUploader, local);
        }
      }
    }
    return (MemeUploader) local;
  }

  // Sets the three App fields through static setters: the remote config repository, the
  // preferences and the worker factory. The worker factory does not build MemeUploader here. That
  // happens inside newSendMemeWorker, when the first SendMemeWorker is created.
  private App injectApp(App app) {
    AppFieldInjectors.setRemoteConfigRepository(app, getRemoteConfigRepository());
    AppFieldInjectors.setAppPreferences(app, getAppPreferences());
    AppFieldInjectors.setWorkerFactory(app, getWorkerFactory());
    return app;
  }

  // Builds a new MemeInteractorImpl from three new gateways: account, feed and user settings.
  // getMemeInteractor caches the result, so this runs once per component.
  private MemeInteractorImpl getMemeUploadUseCase() {
    return new MemeInteractorImpl(getAccountGateway(), getFeedGateway(), getUserSettingsGateway());
  }

  // Builds a new MemeUploaderImpl from six new gateways, all wrapping the same AuthRepository. Its
  // only caller is getMemeRepositoryB, which caches the result.
  private MemeUploaderImpl getMemeUploadModel() {
    return new MemeUploaderImpl(getAccountGateway(), getFeedGateway(), getUserSettingsGateway(), getReportGateway(), getMemeGateway(), getProfileGateway());
  }

  @SuppressWarnings("unchecked")
  private NetworkLiveData getNetworkLiveData() {
    Object local = networkLiveData;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = networkLiveData;
        if (local instanceof MemoizedSentinel) {
          // UiFactory receives only the application Context. The resulting NetworkLiveData is
          // handed to every FeedViewModel, whichever view model component creates it.
          local = UiFactory.provideUi(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          networkLiveData = DoubleCheck.reentrantCheck(networkLiveData, local);
        }
      }
    }
    return (NetworkLiveData) local;
  }

  // Sets the App's fields and returns. A second call sets them again, with the same cached
  // singletons but a newly built worker factory.
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  // The receiver gets the shared analytics tracker and preferences, and nothing else.
  @Override
  public void inject(ChooseBroadcastReceiver receiver) {
    injectChooseBroadcastReceiver(receiver);
  }

  @SuppressWarnings("unchecked")
  private MemeInteractor getMemeInteractor() {
    Object local = memeInteractor;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = memeInteractor;
        if (local instanceof MemoizedSentinel) {
          local = getMemeUploadUseCase();
          memeInteractor = DoubleCheck.reentrantCheck(memeInteractor, local);
        }
      }
    }
    return (MemeInteractor) local;
  }

  @SuppressWarnings("unchecked")
  private MemeFileManager getMemeFileManager() {
    Object local = memeFileManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = memeFileManager;
        if (local instanceof MemoizedSentinel) {
          local = FeedServiceFactory.provideFeedService(getAnalyticsTracker(), getAppPreferences());
          memeFileManager = DoubleCheck.reentrantCheck(memeFileManager, local);
        }
      }
    }
    return (MemeFileManager) local;
  }

  // Each call creates a new worker from the given context and parameters. Every worker shares the
  // one cached MemeUploader.
  private SendMemeWorker newSendMemeWorker(Context context, WorkerParameters workerParams) {
    return new SendMemeWorker(context, workerParams, getMemeRepositoryB());
  }

  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> getWorkerMap() {
    // The map holds a single entry. Its key is the fully qualified name of the imported
    // SendMemeWorker and must change if that class moves or is renamed. A second worker needs a
    // different map, because singletonMap cannot take more entries. The raw cast is needed because
    // Java generics are invariant: a Provider<SendMemeWorkerFactory> is never a
    // Provider<WorkerAssistedFactory<...>>.
    return Collections.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>singletonMap("com.talvelor.app.ui.sendmeme.SendMemeWorker", ((Provider) getSendMemeWorkerProvider()));
  }

  // setPageCache receives the AnalyticsTracker singleton and setFeedService receives the
  // AppPreferences singleton.
  private ChooseBroadcastReceiver injectChooseBroadcastReceiver(ChooseBroadcastReceiver arg0) {
    ReceiverSetters.setPageCache(arg0, getAnalyticsTracker());
    ReceiverSetters.setFeedService(arg0, getAppPreferences());
    return arg0;
  }

  // Returns a new anonymous factory on every call. The factory keeps no state of its own and
  // passes each create call on to newSendMemeWorker on this component.
  private SendMemeWorkerFactory getSendMemeWorkerFactory() {
    return new SendMemeWorkerFactory() {
      @Override
      public SendMemeWorker create(Context context, WorkerParameters workerParams) {
        return selfComponent.newSendMemeWorker(context, workerParams);
      }
    };
  }

  // The null check takes no lock, so two threads making the first call at the same time may each
  // create and store a provider. Either one works the same way: each holds only this component and
  // id 0, and each get builds a new factory.
  private Provider<SendMemeWorkerFactory> getSendMemeWorkerProvider() {
    Provider<SendMemeWorkerFactory> provider = sendMemeWorkerFactoryProvider;
    if (provider == null) {
      // Id 0 is the only id the app-level SwitchingProvider accepts. It selects
      // getSendMemeWorkerFactory.
      provider = new SwitchingProvider<>(selfComponent, 0);
      this.sendMemeWorkerFactoryProvider = provider;
    }
    return provider;
  }

  private ProfileGateway getProfileGateway() {
    return new ProfileGateway(getAuthRepository());
  }

  // Wraps the one-entry worker map in a HiltWorkerFactory. When WorkManager asks for a worker
  // whose class name matches the map key, the factory calls the provider. The provider returns a
  // SendMemeWorkerFactory, and that creates the worker. getWorkerMap runs again on each call, but
  // its provider field is already set after the first.
  private HiltWorkerFactory getWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(getWorkerMap());
  }

  @Override
  public ActivityRetainedComponentBuilder memeComponentBuilder() {
    return new ActivityRetainedCBuilder(selfComponent);
  }

  // Only builder() creates this class. applicationContextModule must be set. There is no setter
  // for DatabaseModule, so build always creates one with its default constructor.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule roomModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once for a null module, so the error shows up
     * here and not later when a Context is first needed.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = checkNotNull(applicationContextModule);
      return this;
    }

    public AppComponentBase build() {
      // Throws IllegalStateException if applicationContextModule was never set. Then the database
      // module is defaulted, and only after that is the component constructed.
      checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (roomModule == null) {
        this.roomModule = new DatabaseModule();
      }
      return new AppComponent(applicationContextModule, roomModule);
    }
  }

  // Holds only the app component. memeComponentBuilder creates a new one on every call.
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent appComponent;

    private ActivityRetainedCBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Each build returns a new retained component with its own lifecycle cache. No state is kept
      // between builds.
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  // Keeps one ActivityRetainedLifecycle per instance, cached with the same sentinel lock pattern
  // as the app component. It hands out activity builders that carry both this component and the
  // app component.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private volatile Object lifecycle = new MemoizedSentinel();

    private final AppComponent appComponent;

    private ActivityRetainedComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns Object so that the sentinel test and the typed cast stay apart;
     * getActivityRetainedLifecycle does the cast. The lifecycle comes from Hilt's retained
     * component manager factory and lives as long as this retained component.
     */
    private Object lifecycleHolder() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return local;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycleHolder();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponent, activityRetainedComponentImpl);
    }

    /**
     * One instance exists per build of ViewModelCBuilder, and so per SavedStateHandle. Its seven
     * sentinel fields cache repositories that every view model created through the same instance
     * shares. Its thirteen provider fields hold SwitchingProviders, each selecting one view model
     * by integer id.
     */
    private static final class ViewModelCImpl extends ViewModelComponent {
      /**
       * Each provider field stays null until its getter runs. The getter stores a
       * SwitchingProvider with a fixed id and takes no lock. Any two providers with the same id
       * behave the same, so a race only wastes an object.
       */
      private volatile Provider<EditNicknameViewModel> editNicknameViewModelProvider;

      private volatile Provider<FeedLanguagesViewModel> feedLanguagesViewModelProvider;

      private volatile Provider<FeedViewModel> feedViewModelProvider;

      private volatile Provider<LikedMemesViewModel> likedMemesViewModelProvider;

      private volatile Provider<LoginViewModel> loginViewModelProvider;

      private volatile Provider<MyMemesViewModel> myMemesViewModelProvider;

      private volatile Provider<ProfileViewModel> profileViewModelProvider;

      private volatile Provider<PublicProfileViewModel> publicProfileViewModelProvider;

      private volatile Provider<RejectionAppealViewModel> rejectionAppealViewModelProvider;

      private volatile Provider<ReportMemeViewModel> reportMemeViewModelProvider;

      private volatile Provider<RequestMyDataViewModel> requestMyDataViewModelProvider;

      private volatile Provider<SendFeedbackViewModel> sendFeedbackViewModelProvider;

      private volatile Provider<SendMemeViewModel> sendMemeViewModelProvider;

      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * Holds a ProfileSettingsViewModel once built. ProfileViewModel, EditNicknameViewModel and
       * FeedLanguagesViewModel created by this component all receive this same instance.
       */
      private volatile Object profileSettingsRepository = new MemoizedSentinel();

      private volatile Object feedRepository = new MemoizedSentinel();

      private volatile Object likedMemesRepository = new MemoizedSentinel();

      /**
       * Holds a BaseSettingsViewModel once built. LoginViewModel and RequestMyDataViewModel
       * created by this component share it.
       */
      private volatile Object accountRepository = new MemoizedSentinel();

      private volatile Object myMemesRepository = new MemoizedSentinel();

      private volatile Object publicProfileRepository = new MemoizedSentinel();

      /**
       * Holds a ReportActionServiceImpl once built. RejectionAppealViewModel, ReportMemeViewModel
       * and SendFeedbackViewModel created by this component share it.
       */
      private volatile Object reportActionService = new MemoizedSentinel();

      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      /**
       * Passed to LoginViewModel, FeedLanguagesViewModel and SendMemeViewModel. It is never null,
       * because ViewModelCBuilder refuses to build without it.
       */
      private final SavedStateHandle savedStateHandle;

      private ViewModelCImpl(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          SavedStateHandle savedStateHandleParam) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
        this.savedStateHandle = savedStateHandleParam;
      }

      /**
       * Combines three new sources: appeal, report and feedback message. Each wraps the app-wide
       * AuthRepository. getReportActionService caches the result, so this runs once per view model
       * component.
       */
      private ReportActionServiceImpl createReportActionService() {
        return new ReportActionServiceImpl(createAppealSource(), createReportSource(), createFeedbackMessageSource());
      }

      /**
       * Each create method of this kind builds a new use case around the cached AuthRepository on
       * every call. Only the getters backed by sentinel fields keep what they build.
       */
      private UpdateFeedLanguagesUseCase createProfileShareSource() {
        return new UpdateFeedLanguagesUseCase(appComponent.getAuthRepository());
      }

      private ReportUserUseCase createReportUserUseCase() {
        return new ReportUserUseCase(appComponent.getAuthRepository());
      }

      private UpdateNicknameUseCase createFeedbackSource() {
        return new UpdateNicknameUseCase(appComponent.getAuthRepository());
      }

      private GetFavoritesUseCaseImpl createGetFavoritesUseCase() {
        return new GetFavoritesUseCaseImpl(appComponent.getAuthRepository());
      }

      private GetProfileItemsUseCaseImpl createGetProfileItemsUseCase() {
        return new GetProfileItemsUseCaseImpl(appComponent.getAuthRepository());
      }

      private CheckAbTestUseCaseImpl createCheckAbTestUseCase() {
        return new CheckAbTestUseCaseImpl(appComponent.getAuthRepository());
      }

      private ObserveFlowUseCaseImpl createObserveFlowUseCase() {
        return new ObserveFlowUseCaseImpl(appComponent.getAuthRepository());
      }

      private GetUserProfileUseCase createUserProfileSource() {
        return new GetUserProfileUseCase(appComponent.getAuthRepository());
      }

      @SuppressWarnings("unchecked")
      private MemeRemoteSource getAccountRepository() {
        Object local = accountRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = accountRepository;
            if (local instanceof MemoizedSentinel) {
              local = createAccountRepository();
              accountRepository = DoubleCheck.reentrantCheck(accountRepository, local);
            }
          }
        }
        return (MemeRemoteSource) local;
      }

      @SuppressWarnings("unchecked")
      private ReportActionService getReportActionService() {
        Object local = reportActionService;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = reportActionService;
            if (local instanceof MemoizedSentinel) {
              local = createReportActionService();
              reportActionService = DoubleCheck.reentrantCheck(reportActionService, local);
            }
          }
        }
        return (ReportActionService) local;
      }

      @SuppressWarnings("unchecked")
      private LikedMemesApi getLikedMemesRepository() {
        Object local = likedMemesRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = likedMemesRepository;
            if (local instanceof MemoizedSentinel) {
              local = createLikedMemesRepository();
              likedMemesRepository = DoubleCheck.reentrantCheck(likedMemesRepository, local);
            }
          }
        }
        return (LikedMemesApi) local;
      }

      @SuppressWarnings("unchecked")
      private FeedMemesApi getFeedRepository() {
        Object local = feedRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = feedRepository;
            if (local instanceof MemoizedSentinel) {
              local = createFeedRepository();
              feedRepository = DoubleCheck.reentrantCheck(feedRepository, local);
            }
          }
        }
        return (FeedMemesApi) local;
      }

      @SuppressWarnings("unchecked")
      private MyMemesApi getMyMemesRepository() {
        Object local = myMemesRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = myMemesRepository;
            if (local instanceof MemoizedSentinel) {
              local = createMyMemesRepository();
              myMemesRepository = DoubleCheck.reentrantCheck(myMemesRepository, local);
            }
          }
        }
        return (MyMemesApi) local;
      }

      @SuppressWarnings("unchecked")
      private UserSettingsService getProfileSettingsRepository() {
        Object local = profileSettingsRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = profileSettingsRepository;
            if (local instanceof MemoizedSentinel) {
              local = createProfileSettingsRepository();
              profileSettingsRepository = DoubleCheck.reentrantCheck(profileSettingsRepository, local);
            }
          }
        }
        return (UserSettingsService) local;
      }

      @SuppressWarnings("unchecked")
      private AccountService getPublicProfileRepository() {
        Object local = publicProfileRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = publicProfileRepository;
            if (local instanceof MemoizedSentinel) {
              local = createPublicProfileRepository();
              publicProfileRepository = DoubleCheck.reentrantCheck(publicProfileRepository, local);
            }
          }
        }
        return (AccountService) local;
      }

      /**
       * Builds six new use cases on each call. The last four (observe flow, update status, update
       * rating, update profile) are also passed to FeedMemesImpl, MyMemesImpl and
       * PublicProfileViewModel2, each of which receives its own new copies.
       */
      private LikedMemesImpl createLikedMemesRepository() {
        return new LikedMemesImpl(createObserveVariantsUseCase(), createGetProfileItemsUseCase(), createObserveFlowUseCase(), createUpdateStatusUseCase(), createUpdateRatingUseCase(), createUpdateProfileUseCase());
      }

      /**
       * Takes the application Context straight from the app component's module, along with the
       * AuthManager, preferences and analytics singletons and the LikedMemesApi cached in this
       * component.
       */
      private LikedMemesViewModel createLikedMemesViewModel() {
        return new LikedMemesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.getAuthManager(), getLikedMemesRepository(), appComponent.getAppPreferences(), appComponent.getAnalyticsTracker());
      }

      /**
       * Id 3 must match case 3 in SwitchingProvider.get, which calls createLikedMemesViewModel.
       * With the wrong id, get would return a different view model class, and the caller would
       * fail with ClassCastException when it uses the result.
       */
      private Provider<LikedMemesViewModel> getLikedMemesViewModelProvider() {
        Provider<LikedMemesViewModel> provider = likedMemesViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 3);
          likedMemesViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private ObserveVariantsUseCaseImpl createObserveVariantsUseCase() {
        return new ObserveVariantsUseCaseImpl(appComponent.getAuthRepository());
      }

      private LoginViewModel createLoginViewModel() {
        // savedStateHandle belongs to this component, so each LoginViewModel reads the handle of
        // the component that created it. The BaseSettingsViewModel it gets is shared with
        // RequestMyDataViewModel.
        return new LoginViewModel(savedStateHandle, appComponent.getAnalyticsTracker(), appComponent.getAuthManager(), getAccountRepository());
      }

      private Provider<LoginViewModel> getLoginViewModelProvider() {
        Provider<LoginViewModel> provider = loginViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 4);
          loginViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private LogoutUseCase createLogoutUseCase() {
        return new LogoutUseCase(appComponent.getAuthRepository());
      }

      private FeedMemesImpl createFeedRepository() {
        return new FeedMemesImpl(createGetFavoritesUseCase(), createGetSetResultUseCase(), createObserveFlowUseCase(), createUpdateStatusUseCase(), createUpdateRatingUseCase(), createUpdateProfileUseCase());
      }

      private MyMemesImpl createMyMemesRepository() {
        // Besides the use cases, this implementation also receives a ReportGateway from the app
        // component. That gateway is new for each call.
        return new MyMemesImpl(createObserveRatingsUseCase(), createGetProfileRatingsUseCase(), createCheckAbTestUseCase(), appComponent.getReportGateway(), createObserveFlowUseCase(), createUpdateStatusUseCase(), createUpdateRatingUseCase(), createUpdateProfileUseCase());
      }

      private MyMemesViewModel createMyMemesViewModel() {
        return new MyMemesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.getAuthManager(), getMyMemesRepository(), appComponent.getAppPreferences(), appComponent.getAnalyticsTracker());
      }

      private Provider<MyMemesViewModel> getMyMemesViewModelProvider() {
        Provider<MyMemesViewModel> provider = myMemesViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 5);
          myMemesViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      /**
       * Puts eight new use cases into one ProfileSettingsViewModel. getProfileSettingsRepository
       * caches the result, so they are created once per view model component.
       */
      private ProfileSettingsViewModel createProfileSettingsRepository() {
        return new ProfileSettingsViewModel(createUserProfileSource(), createFeedbackSource(), createProfileLikeSource(), createProfileShareSource(), createBlockSource(), createLogoutUseCase(), createClearCacheUseCase(), createRequestMyDataUseCase());
      }

      private ProfileViewModel createProfileViewModel() {
        // Gets the same cached settings object that EditNicknameViewModel and
        // FeedLanguagesViewModel receive when they come from the same component.
        return new ProfileViewModel(appComponent.getAuthManager(), getProfileSettingsRepository());
      }

      private Provider<ProfileViewModel> getProfileViewModelProvider() {
        Provider<ProfileViewModel> provider = profileViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 6);
          profileViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private PublicProfileViewModel2 createPublicProfileRepository() {
        // Builds the PublicProfileViewModel2 that getPublicProfileRepository caches under the
        // AccountService type. It combines four profile use cases with the four shared flow and
        // update use cases.
        return new PublicProfileViewModel2(createPublicProfileSource(), createMemeStatusSource(), createReportUserUseCase(), createAccountService(), createObserveFlowUseCase(), createUpdateStatusUseCase(), createUpdateRatingUseCase(), createUpdateProfileUseCase());
      }

      private PublicProfileViewModel createPublicProfileViewModel() {
        return new PublicProfileViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.getAppPreferences(), appComponent.getAnalyticsTracker(), getPublicProfileRepository());
      }

      private Provider<PublicProfileViewModel> getPublicProfileViewModelProvider() {
        Provider<PublicProfileViewModel> provider = publicProfileViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 7);
          publicProfileViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private RejectionAppealViewModel createRejectionAppealViewModel() {
        return new RejectionAppealViewModel(getReportActionService(), appComponent.getAnalyticsTracker(), appComponent.getAbTestManager());
      }

      private Provider<RejectionAppealViewModel> getRejectionAppealViewModelProvider() {
        Provider<RejectionAppealViewModel> provider = rejectionAppealViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 8);
          rejectionAppealViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private ReportMemeViewModel createReportMemeViewModel() {
        // Takes only the shared ReportActionService. A ReportMemeViewModel therefore builds the
        // service, and through it three sources, if no other view model of this component has done
        // so yet.
        return new ReportMemeViewModel(getReportActionService());
      }

      private Provider<ReportMemeViewModel> getReportMemeViewModelProvider() {
        Provider<ReportMemeViewModel> provider = reportMemeViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 9);
          reportMemeViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private RequestProfileMemesUseCase createMemeStatusSource() {
        return new RequestProfileMemesUseCase(appComponent.getAuthRepository());
      }

      private RequestMyDataUseCase createRequestMyDataUseCase() {
        return new RequestMyDataUseCase(appComponent.getAuthRepository());
      }

      private RequestMyDataViewModel createRequestMyDataViewModel() {
        return new RequestMyDataViewModel(getAccountRepository(), appComponent.getAnalyticsTracker(), appComponent.getAbTestManager());
      }

      private Provider<RequestMyDataViewModel> getRequestMyDataViewModelProvider() {
        Provider<RequestMyDataViewModel> provider = requestMyDataViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 10);
          requestMyDataViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private ObserveRatingsUseCaseImpl createObserveRatingsUseCase() {
        return new ObserveRatingsUseCaseImpl(appComponent.getAuthRepository());
      }

      private BaseSettingsViewModel createAccountRepository() {
        // Builds three new use cases: clear cache, request my data and logout. The result is
        // cached in accountRepository.
        return new BaseSettingsViewModel(createClearCacheUseCase(), createRequestMyDataUseCase(), createLogoutUseCase());
      }

      private GetSetResultUseCaseImpl createGetSetResultUseCase() {
        return new GetSetResultUseCaseImpl(appComponent.getAuthRepository());
      }

      private BlockUserUseCase createAccountService() {
        return new BlockUserUseCase(appComponent.getAuthRepository());
      }

      private GetPublicProfileUseCase createPublicProfileSource() {
        return new GetPublicProfileUseCase(appComponent.getAuthRepository());
      }

      private ClearCacheUseCase createClearCacheUseCase() {
        return new ClearCacheUseCase(appComponent.getAuthRepository());
      }

      private AppealSource createAppealSource() {
        return new AppealSource(appComponent.getAuthRepository());
      }

      private ConnectBitmojiAvatarUseCase createProfileLikeSource() {
        return new ConnectBitmojiAvatarUseCase(appComponent.getAuthRepository());
      }

      private SendFeedbackViewModel createSendFeedbackViewModel() {
        return new SendFeedbackViewModel(getReportActionService(), appComponent.getAuthManager(), appComponent.getAnalyticsTracker(), appComponent.getAbTestManager());
      }

      private DeleteAccountUseCase createBlockSource() {
        return new DeleteAccountUseCase(appComponent.getAuthRepository());
      }

      private Provider<SendFeedbackViewModel> getSendFeedbackViewModelProvider() {
        Provider<SendFeedbackViewModel> provider = sendFeedbackViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 11);
          sendFeedbackViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private GetProfileRatingsUseCaseImpl createGetProfileRatingsUseCase() {
        return new GetProfileRatingsUseCaseImpl(appComponent.getAuthRepository());
      }

      private UpdateStatusUseCaseImpl createUpdateStatusUseCase() {
        return new UpdateStatusUseCaseImpl(appComponent.getAuthRepository());
      }

      private EditNicknameViewModel createEditNicknameViewModel() {
        return new EditNicknameViewModel(appComponent.getAuthManager(), getProfileSettingsRepository());
      }

      private UpdateRatingUseCaseImpl createUpdateRatingUseCase() {
        return new UpdateRatingUseCaseImpl(appComponent.getAuthRepository());
      }

      private Provider<EditNicknameViewModel> getEditNicknameViewModelProvider() {
        Provider<EditNicknameViewModel> provider = editNicknameViewModelProvider;
        if (provider == null) {
          // Ids follow the alphabetical order of the view model class names, not the order of the
          // getters in this class: EditNickname is 0, FeedLanguages 1, Feed 2, and so on through
          // SendMeme at 12.
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 0);
          editNicknameViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private ReportSource createReportSource() {
        return new ReportSource(appComponent.getAuthRepository());
      }

      private FeedLanguagesViewModel createFeedLanguagesViewModel() {
        return new
            FeedLanguagesViewModel(savedStateHandle, appComponent.getAuthManager(), getProfileSettingsRepository());
      }

      private SendMemeViewModel createSendMemeViewModel() {
        // The only view model here that reaches the app-wide MemeInteractor. Every
        // SendMemeViewModel shares that one interactor, whichever view model component created it.
        return new SendMemeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), savedStateHandle, appComponent.getAnalyticsTracker(), appComponent.getAuthManager(), appComponent.getAppPreferences(), appComponent.getMemeInteractor());
      }

      private Provider<FeedLanguagesViewModel> getFeedLanguagesViewModelProvider() {
        Provider<FeedLanguagesViewModel> provider = feedLanguagesViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 1);
          feedLanguagesViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private Provider<SendMemeViewModel> getSendMemeViewModelProvider() {
        Provider<SendMemeViewModel> provider = sendMemeViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 12);
          sendMemeViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private FeedViewModel createFeedViewModel() {
        // The only view model that receives NetworkLiveData. It also gets the FeedMemesApi cached
        // in this component.
        return new FeedViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule), appComponent.getAppPreferences(), getFeedRepository(), appComponent.getAnalyticsTracker(), appComponent.getNetworkLiveData(), appComponent.getAuthManager());
      }

      private FeedbackMessageSource createFeedbackMessageSource() {
        return new FeedbackMessageSource(appComponent.getAuthRepository());
      }

      private Provider<FeedViewModel> getFeedViewModelProvider() {
        Provider<FeedViewModel> provider = feedViewModelProvider;
        if (provider == null) {
          provider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelCImpl, 2);
          feedViewModelProvider = (Provider)provider;
        }
        return (Provider)provider;
      }

      private UpdateProfileUseCaseImpl createUpdateProfileUseCase() {
        return new UpdateProfileUseCaseImpl(appComponent.getAuthRepository());
      }

      @Override
      public Map<String, Provider<ViewModel>> getViewModelMap() {
        // Maps each view model class name to its provider, 13 entries, with the map builder sized
        // up front. Each get on a provider creates a new view model; only the repositories behind
        // it are shared within this component. Adding a view model takes a provider field, a
        // getter with an unused id, a matching case in SwitchingProvider.get and an entry here.
        return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(13)
            .put("com.talvelor.app.ui.my_profile.edit.EditNicknameViewModel", (Provider) getEditNicknameViewModelProvider())
            .put("com.talvelor.app.ui.settings.feed_languages.FeedLanguagesViewModel", (Provider) getFeedLanguagesViewModelProvider())
            .put("com.talvelor.app.ui.feed.main.FeedViewModel", (Provider) getFeedViewModelProvider())
            .put("com.talvelor.app.ui.my_profile.liked_memes.LikedMemesViewModel", (Provider) getLikedMemesViewModelProvider())
            .put("com.talvelor.app.ui.login.LoginViewModel", (Provider) getLoginViewModelProvider())
            .put("com.talvelor.app.ui.my_profile.my_memes.MyMemesViewModel", (Provider) getMyMemesViewModelProvider())
            .put("com.talvelor.app.ui.my_profile.ProfileViewModel", (Provider) getProfileViewModelProvider())
            .put("com.talvelor.app.ui.profile.PublicProfileViewModel", (Provider) getPublicProfileViewModelProvider())
            .put("com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewModel", (Provider) getRejectionAppealViewModelProvider())
            .put("com.talvelor.app.ui.reportmeme.ReportMemeViewModel", (Provider) getReportMemeViewModelProvider())
            .put("com.talvelor.app.ui.requestdata.RequestMyDataViewModel", (Provider) getRequestMyDataViewModelProvider())
            .put("com.talvelor.app.ui.support.feedback.SendFeedbackViewModel", (Provider) getSendFeedbackViewModelProvider())
            .put("com.talvelor.app.ui.sendmeme.SendMemeViewModel", (Provider) getSendMemeViewModelProvider())
            .build();
      }

      /**
       * Picks a view model by integer id, so one class serves all thirteen view models. It stores
       * only the view model component and the id. The app and retained components passed to the
       * constructor are not kept.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final ViewModelCImpl viewModelComponent;

        private final int id;

        SwitchingProvider(AppComponent appComponent,
            ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelCImpl viewModelCImpl,
            int id) {
          this.viewModelComponent = viewModelCImpl;
          this.id = id;
        }

        @Override
        public T get() {
          // Each get builds a new view model through the matching create method, so repeated calls
          // with the same id never return the same instance.
          switch (id) {
            case 0: // com.talvelor.app.ui.my_profile.edit.EditNicknameViewModel
            return (T) viewModelComponent.createEditNicknameViewModel();

            case 1: // com.talvelor.app.ui.settings.feed_languages.FeedLanguagesViewModel
            return (T) viewModelComponent.createFeedLanguagesViewModel();

            case 2: // com.talvelor.app.ui.feed.main.FeedViewModel
            return (T) viewModelComponent.createFeedViewModel();

            case 3: // com.talvelor.app.ui.my_profile.liked_memes.LikedMemesViewModel
            return (T) viewModelComponent.createLikedMemesViewModel();

            case 4: // com.talvelor.app.ui.login.LoginViewModel
            return (T) viewModelComponent.createLoginViewModel();

            case 5: // com.talvelor.app.ui.my_profile.my_memes.MyMemesViewModel
            return (T) viewModelComponent.createMyMemesViewModel();

            case 6: // com.talvelor.app.ui.my_profile.ProfileViewModel
            return (T) viewModelComponent.createProfileViewModel();

            case 7: // com.talvelor.app.ui.profile.PublicProfileViewModel
            return (T) viewModelComponent.createPublicProfileViewModel();

            case 8: // com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewModel
            return (T) viewModelComponent.createRejectionAppealViewModel();

            case 9: // com.talvelor.app.ui.reportmeme.ReportMemeViewModel
            return (T) viewModelComponent.createReportMemeViewModel();

            case 10: // com.talvelor.app.ui.requestdata.RequestMyDataViewModel
            return (T) viewModelComponent.createRequestMyDataViewModel();

            case 11: // com.talvelor.app.ui.support.feedback.SendFeedbackViewModel
            return (T) viewModelComponent.createSendFeedbackViewModel();

            case 12: // com.talvelor.app.ui.sendmeme.SendMemeViewModel
            return (T) viewModelComponent.createSendMemeViewModel();

            // Any id outside 0 to 12 throws AssertionError. The check happens in get, not in the
            // constructor, so a wrong id shows up only when that view model is first requested.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * savedStateHandle starts null. savedStateHandle must set it before build, or build fails
     * the required check.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      private SavedStateHandle savedStateHandle;

      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private ViewModelCBuilder(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
      }

      @Override
      public ViewModelComponent build() {
        // Throws IllegalStateException if no handle was given. Each successful build returns a new
        // ViewModelCImpl, so view models with different handles never share cached repositories.
        checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(appComponent, activityRetainedComponent, savedStateHandle);
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws NullPointerException at once for a null handle.
        this.savedStateHandle = checkNotNull(handle);
        return this;
      }
    }

    /**
     * One instance exists per Activity, built by ActivityCBuilder. It injects MainActivity,
     * supplies the view model factory and creates fragment builders. The Activity passed to the
     * constructor is not stored.
     */
    private static final class ActivityCImpl extends ActivityComponent {
      private final ActivityCImpl activityCImpl = this;

      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private ActivityCImpl(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
      }

      private MainActivity injectMainActivity(MainActivity arg0) {
        // MainActivity gets the shared analytics tracker and AbTestManager, the same instances
        // every fragment and view model sees.
        MainActivityFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
        MainActivityFieldInjectors.setAbTestManager(arg0, appComponent.getAbTestManager());
        return arg0;
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory() {
        // Builds a new factory on each call from the Application, the key set and a new
        // ViewModelCBuilder. The view model component is created only later, once that builder is
        // given a SavedStateHandle and built.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule), getViewModelKeys(),
            new ViewModelCBuilder(appComponent, activityRetainedComponent));
      }

      @Override
      public void inject(MainActivity arg0) {
        injectMainActivity(arg0);
      }

      public Set<String> getViewModelKeys() {
        // Collects one key per view model, 13 in all, from static methods on each key class. The
        // set builder is sized to that count, and the entries are listed in the same order as
        // getViewModelMap.
        return SetBuilder.<String>newSetBuilder(13)
            .add(EditNicknameViewModelKey.key())
            .add(FeedLanguagesViewModelKey.key())
            .add(FeedViewModelKey.key())
            .add(LikedMemesViewModelKeyProvider.viewModelKey())
            .add(LoginViewModelKey.key())
            .add(MyMemesViewModelKeyProvider.getViewModelKey())
            .add(ProfileViewModelKeyProvider.provide())
            .add(PublicProfileViewModelKeyProvider.provide())
            .add(RejectionAppealViewModelKey.key())
            .add(ReportMemeViewModelKey.key())
            .add(RequestMyDataViewModelKey.key())
            .add(SendFeedbackViewModelKey.key())
            .add(SendMemeViewModelKey.key())
            .build();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns a new fragment builder that carries this activity component, so fragments reach
        // the view model factory through it.
        return new FragmentCBuilder(appComponent, activityRetainedComponent, activityCImpl);
      }

      @Override
      public void inject(LocaleActivity localeActivity) {
      }

      /**
       * One instance exists per Fragment, and it holds only the app and activity components. Feed
       * fragments receive five shared singletons, and MainFeedFragment also gets a new
       * StartupConfigurator. Several screens receive only the analytics tracker, and twelve inject
       * methods set nothing.
       */
      private static final class FragmentCImpl extends FragmentComponent {
        private final AppComponent appComponent;

        private final ActivityCImpl activityComponent;

        private FragmentCImpl(AppComponent appComponent,
            ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityCImpl activityCImpl, Fragment fragmentParam) {
          this.appComponent = appComponent;
          this.activityComponent = activityCImpl;
        }

        private ConfirmBottomSheet injectSettingsDialog(ConfirmBottomSheet arg0) {
          SettingsActivityFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private EditNicknameFragment injectEditNicknameFragment(EditNicknameFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private EditProfileFragment injectEditProfileFragment(EditProfileFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        /**
         * These five setters appear again in MainFeedFragment, MyMemesFeedFragment and
         * PublicMemesFeedFragment. A new shared feed dependency has to be added in all four
         * methods for every feed screen to receive it.
         */
        private LikedFeedFragment injectLikedFeedFragmentFields(LikedFeedFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          BaseFeedFieldInjectors.setRemoteConfigManager(arg0, appComponent.getRemoteConfigRepository());
          BaseFeedFieldInjectors.setAbTestManager(arg0, appComponent.getAbTestManager());
          BaseFeedFieldInjectors.setAppPreferences(arg0, appComponent.getAppPreferences());
          BaseFeedFieldInjectors.setMemeFileManager(arg0, appComponent.getMemeFileManager());
          return arg0;
        }

        private LoginFragment injectLoginFragment(LoginFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private MainFeedFragment injectMainFeedFragment(MainFeedFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          BaseFeedFieldInjectors.setRemoteConfigManager(arg0, appComponent.getRemoteConfigRepository());
          BaseFeedFieldInjectors.setAbTestManager(arg0, appComponent.getAbTestManager());
          BaseFeedFieldInjectors.setAppPreferences(arg0, appComponent.getAppPreferences());
          BaseFeedFieldInjectors.setMemeFileManager(arg0, appComponent.getMemeFileManager());
          // The only fragment field here that is not an app singleton. getFeedHelper creates a new
          // StartupConfigurator for each injection.
          MainFeedFragmentFieldInjector.setFeedHelper(arg0, getFeedHelper());
          return arg0;
        }

        private MyMemesFeedFragment injectMyMemesFeedFragment(MyMemesFeedFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          BaseFeedFieldInjectors.setRemoteConfigManager(arg0, appComponent.getRemoteConfigRepository());
          BaseFeedFieldInjectors.setAbTestManager(arg0, appComponent.getAbTestManager());
          BaseFeedFieldInjectors.setAppPreferences(arg0, appComponent.getAppPreferences());
          BaseFeedFieldInjectors.setMemeFileManager(arg0, appComponent.getMemeFileManager());
          return arg0;
        }

        private ProfileFragment injectProfileFragment(ProfileFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private PublicMemesFeedFragment injectPublicMemesFeedFragment(PublicMemesFeedFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          BaseFeedFieldInjectors.setRemoteConfigManager(arg0, appComponent.getRemoteConfigRepository());
          BaseFeedFieldInjectors.setAbTestManager(arg0, appComponent.getAbTestManager());
          BaseFeedFieldInjectors.setAppPreferences(arg0, appComponent.getAppPreferences());
          BaseFeedFieldInjectors.setMemeFileManager(arg0, appComponent.getMemeFileManager());
          return arg0;
        }

        private DuplicateMemeSheet injectMemesFragment(DuplicateMemeSheet arg0) {
          // Uses a different injector class from the other screens, but still passes the same
          // AnalyticsTracker singleton.
          MemesFieldInjector.injectNavigator(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private ReportMemeFragment injectReportMemeFragment(ReportMemeFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private RequestMyDataFragment injectRequestMyDataFragment(RequestMyDataFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private SelectAppLanguageFragment injectSelectAppLanguageFragment(SelectAppLanguageFragment arg0) {
          // setAnalytics receives the AuthManager, setViewModelFactory the AnalyticsTracker, and
          // setPreferences the AppPreferences singleton.
          SelectAppLanguageFragmentFieldInjectors.setAnalytics(arg0, appComponent.getAuthManager());
          SelectAppLanguageFragmentFieldInjectors.setViewModelFactory(arg0, appComponent.getAnalyticsTracker());
          SelectAppLanguageFragmentFieldInjectors.setPreferences(arg0, appComponent.getAppPreferences());
          return arg0;
        }

        private SelectFeedLanguagesFragment injectSelectFeedLanguagesFragment(SelectFeedLanguagesFragment arg0) {
          // injectTracker receives the AuthManager and injectFactory the AnalyticsTracker.
          SelectFeedLanguagesFragmentFieldInjector.injectTracker(arg0, appComponent.getAuthManager());
          SelectFeedLanguagesFragmentFieldInjector.injectFactory(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private SendMemeDialogFragment injectSendMemeDialogFragment(SendMemeDialogFragment arg0) {
          SendMemeDialogStateSetter.setFragmentState(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private SendMemeFragment injectSendMemeFragment(SendMemeFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          return arg0;
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment arg0) {
          BaseFieldInjectors.setAnalytics(arg0, appComponent.getAnalyticsTracker());
          // setNavigator receives the RemoteConfigRepository, and the second setAnalytics receives
          // the AuthManager. Both run after BaseFieldInjectors has already set the tracker.
          SettingsFragmentFieldInjectors.setNavigator(arg0, appComponent.getRemoteConfigRepository());
          SettingsFragmentFieldInjectors.setPreferences(arg0, appComponent.getAppPreferences());
          SettingsFragmentFieldInjectors.setAnalytics(arg0, appComponent.getAuthManager());
          return arg0;
        }

        /**
         * Not cached: each MainFeedFragment injection gets a new StartupConfigurator, built from
         * three app singletons.
         */
        private StartupConfigurator getFeedHelper() {
          return new StartupConfigurator(appComponent.getAppPreferences(), appComponent.getRemoteConfigRepository(), appComponent.getAnalyticsTracker());
        }

        @Override
        public void inject(ReportMemeFragment fragment) {
          injectReportMemeFragment(fragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory() {
          // Delegates to the activity component, so each call from a fragment returns a new
          // factory with the same keys and a new ViewModelCBuilder tied to the same retained
          // component.
          return activityComponent.getViewModelFactory();
        }

        @Override
        public void inject(EditNicknameFragment fragment) {
          injectEditNicknameFragment(fragment);
        }

        @Override
        public void inject(SelectAppLanguageFragment fragment) {
          injectSelectAppLanguageFragment(fragment);
        }

        @Override
        public void inject(SendMemeDialogFragment fragment) {
          injectSendMemeDialogFragment(fragment);
        }

        @Override
        public void inject(EditProfileFragment fragment) {
          injectEditProfileFragment(fragment);
        }

        @Override
        public void inject(ConfirmBottomSheet dialog) {
          injectSettingsDialog(dialog);
        }

        @Override
        public void inject(MainFeedFragment fragment) {
          injectMainFeedFragment(fragment);
        }

        @Override
        public void inject(PublicMemesFeedFragment fragment) {
          injectPublicMemesFeedFragment(fragment);
        }

        @Override
        public void inject(LikedFeedFragment fragment) {
          injectLikedFeedFragmentFields(fragment);
        }

        @Override
        public void inject(LoginFragment fragment) {
          injectLoginFragment(fragment);
        }

        @Override
        public void inject(SelectFeedLanguagesFragment fragment) {
          injectSelectFeedLanguagesFragment(fragment);
        }

        @Override
        public void inject(SettingsFragment fragment) {
          injectSettingsFragment(fragment);
        }

        @Override
        public void inject(MyMemesFeedFragment fragment) {
          injectMyMemesFeedFragment(fragment);
        }

        @Override
        public void inject(SendMemeFragment fragment) {
          injectSendMemeFragment(fragment);
        }

        @Override
        public void inject(ProfileFragment fragment) {
          injectProfileFragment(fragment);
        }

        @Override
        public void inject(DuplicateMemeSheet fragment) {
          injectMemesFragment(fragment);
        }

        @Override
        public void inject(RequestMyDataFragment fragment) {
          injectRequestMyDataFragment(fragment);
        }

        /**
         * This method and the eleven inject methods below it set no fields, so those fragments and
         * dialogs receive nothing from this component.
         */
        @Override
        public void inject(DeleteAccountDialog fragment) {

        }

        @Override
        public void inject(PublicProfileFragment fragment) {

        }

        @Override
        public void inject(SendFeedbackFragment fragment) {

        }

        @Override
        public void inject(MyMemesTabFeedFragment fragment) {

        }

        @Override
        public void inject(RestoreAccountDialog fragment) {

        }

        @Override
        public void inject(SelectImageFragment fragment) {

        }

        @Override
        public void inject(ProgressDialogFragment fragment) {

        }

        @Override
        public void inject(SuspendedMemeDialog fragment) {

        }

        @Override
        public void inject(RejectionAppealFragment fragment) {

        }

        @Override
        public void inject(LikedFeedListener fragment) {

        }

        @Override
        public void inject(MessageDialogFragment fragment) {

        }

        @Override
        public void inject(SignUpConfirmSheet fragment) {

        }
      }

      /**
       * A Fragment must be set before build. build checks for it, but FragmentCImpl does not keep
       * it.
       */
      private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private Fragment fragment;

        private final AppComponent appComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityCImpl activityComponent;

        private FragmentCBuilder(AppComponent appComponent,
            ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
          this.appComponent = appComponent;
          this.activityRetainedComponent = activityRetainedComponentImpl;
          this.activityComponent = activityCImpl;
        }

        @Override
        public FragmentComponent build() {
          // Throws IllegalStateException if fragment was never set. Each build returns a new
          // FragmentCImpl.
          checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragmentParam) {
          this.fragment = checkNotNull(fragmentParam);
          return this;
        }
      }
    }

    /**
     * Follows the same rule as FragmentCBuilder: activity must be set to a non-null value before
     * build, or build throws.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
      private Activity activity;

      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private ActivityCBuilder(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponentImpl;
      }

      @Override
      public ActivityCBuilder activity(Activity activityParam) {
        this.activity = checkNotNull(activityParam);
        return this;
      }

      @Override
      public ActivityComponent build() {
        checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(appComponent, activityRetainedComponent, activity);
      }
    }
  }

  // App-level provider used only by the worker map. It stores the component and an id, and 0 is
  // its only valid id.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final AppComponent appComponent;
      private final int id;
    SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {

        // Each get returns a new SendMemeWorkerFactory. Any other id throws AssertionError when
        // get is called, not when the provider is created.
        if(id == 0) {

            return (T) appComponent.getSendMemeWorkerFactory();

        }

      else {
            throw new AssertionError(id);
        }

    }
  }
}
