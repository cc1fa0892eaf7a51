/*
 * Declares the per-fragment component as an abstract class. Each screen gets an abstract inject
 * overload, and the injector interfaces it implements let fragment base classes ask for injection
 * without naming this class. The bridge methods below only forward to the matching inject
 * overload, which Java picks at compile time by the parameter's declared type.
 * getHiltInternalFactoryFactory forwards to getViewModelFactory, which is how Hilt's fragment code
 * gets the view-model factory. A new screen needs an abstract inject for its class and, where its
 * base calls through an interface, a bridge here that forwards to it.
 */
package app.di;

import app.memes.LikedFeedComponentInjector;
import app.memes.LikedFeedFragmentInjector;
import app.memes.LikedFeedListener;
import com.talvelor.app.ui.base.BaseFragment;
import base.BaseFragmentInjector;
import app.memes.feed.BottomSheetInjector;
import app.memes.feed.FragmentInjector;
import app.memes.feed.MemesFragmentInjector;
import app.memes.feed.SuspendedMemeDialog;
import app.memes.feed.MemesFeedInjector;
import app.memes.feed.DuplicateMemeSheet;
import app.memes.feed.MyMemesTabFeedFragment;
import com.talvelor.app.ui.common.MessageDialogFragment;
import com.talvelor.app.ui.common.ProgressDialogFragment;
import com.talvelor.app.ui.feed.main.MainFeedFragment;
import com.talvelor.app.ui.feed.main.MainFeedFragmentInjector;
import com.talvelor.app.ui.login.RestoreAccountDialog;
import com.talvelor.app.ui.login.LoginFragment;
import com.talvelor.app.ui.login.SignUpConfirmSheet;
import com.talvelor.app.ui.my_profile.ProfileFragment;
import com.talvelor.app.ui.my_profile.ProfileFragmentInjector;
import app.ui.DeleteAccountDialog;
import com.talvelor.app.ui.my_profile.edit.EditNicknameFragment;
import com.talvelor.app.ui.my_profile.edit.EditProfileFragment;
import com.talvelor.app.ui.my_profile.liked_memes.LikedFeedFragment;
import com.talvelor.app.ui.my_profile.my_memes.MyMemesFeedFragment;
import com.talvelor.app.ui.profile.PublicMemesFeedFragment;
import com.talvelor.app.ui.profile.PublicMemesFeedFragmentInjector;
import com.talvelor.app.ui.profile.PublicProfileFragment;
import com.talvelor.app.ui.profile.PublicProfileFragmentInjector;
import com.talvelor.app.ui.reportmeme.ReportMemeFragment;
import com.talvelor.app.ui.reportmeme.ReportMemeFragmentInjector;
import com.talvelor.app.ui.requestdata.RequestMyDataFragment;
import com.talvelor.app.ui.sendmeme.dialog.SelectImageFragment;
import com.talvelor.app.ui.sendmeme.dialog.SelectImageFragmentInjector;
import com.talvelor.app.ui.sendmeme.dialog.SendMemeDialogFragment;
import com.talvelor.app.ui.sendmeme.dialog.SendMemeDialogFragmentInjector;
import com.talvelor.app.ui.sendmeme.dialog.SendMemeFragment;
import com.talvelor.app.ui.sendmeme.dialog.SendMemeFragmentInjector;
import com.talvelor.app.ui.settings.SelectAppLanguageFragment;
import com.talvelor.app.ui.settings.SelectAppLanguageInjector;
import com.talvelor.app.ui.settings.SettingsActivityInjector;
import com.talvelor.app.ui.settings.ConfirmBottomSheet;
import com.talvelor.app.ui.settings.SettingsFragment;
import com.talvelor.app.ui.settings.SettingsFragmentInjector;
import com.talvelor.app.ui.settings.feed_languages.SelectFeedLanguagesFragment;
import com.talvelor.app.ui.settings.feed_languages.SelectFeedLanguagesFragmentInjector;
import com.talvelor.app.ui.support.feedback.SendFeedbackFragment;
import com.talvelor.app.ui.support.feedback.SendFeedbackFragmentInjector;
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealFragment;
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per fragment instance: fills the fragment's injected fields (through each fragment base's injector
 * interface) and hands fragments the activity's view-model factory.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
    GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
    ReportMemeFragmentInjector, SendMemeDialogFragmentInjector, SendMemeFragmentInjector,
    SelectImageFragmentInjector, SelectAppLanguageInjector, SettingsFragmentInjector, SettingsActivityInjector,
    ProfileFragmentInjector, PublicProfileFragmentInjector, PublicMemesFeedFragmentInjector,
    SelectFeedLanguagesFragmentInjector, SendFeedbackFragmentInjector, RejectionAppealFragmentInjector,
    base.BaseFragmentInjector,
    FragmentInjector, MemesFragmentInjector, BottomSheetInjector, LikedFeedFragmentInjector, LikedFeedComponentInjector,
    MemesFeedInjector, MainFeedFragmentInjector, com.talvelor.app.ui.login.LoginFragmentInjector,
    com.talvelor.app.ui.login.SignUpConfirmSheetInjector, com.talvelor.app.ui.login.RestoreAccountDialogInjector {
  /**
   * Abstract here, so the concrete subclass supplies it; getHiltInternalFactoryFactory below
   * returns it unchanged.
   */
  public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

  /**
   * Overloads are picked by static type, so a caller holding only a supertype reference cannot
   * reach one of these without a cast, as injectBaseFragment shows.
   */
  public abstract void inject(ReportMemeFragment fragment);

  public abstract void inject(EditNicknameFragment fragment);

  public abstract void inject(SelectAppLanguageFragment fragment);

  public abstract void inject(SendMemeDialogFragment fragment);

  public abstract void inject(EditProfileFragment fragment);

  public abstract void inject(ConfirmBottomSheet fragment);

  public abstract void inject(MainFeedFragment fragment);

  public abstract void inject(PublicMemesFeedFragment fragment);

  public abstract void inject(LikedFeedFragment fragment);

  public abstract void inject(LoginFragment fragment);

  public abstract void inject(SelectFeedLanguagesFragment fragment);

  public abstract void inject(SettingsFragment fragment);

  public abstract void inject(MyMemesFeedFragment fragment);

  public abstract void inject(SendMemeFragment fragment);

  public abstract void inject(ProfileFragment fragment);

  public abstract void inject(DuplicateMemeSheet fragment);

  public abstract void inject(RequestMyDataFragment fragment);

  public abstract void inject(DeleteAccountDialog fragment);

  public abstract void inject(PublicProfileFragment fragment);

  public abstract void inject(SendFeedbackFragment fragment);

  public abstract void inject(MyMemesTabFeedFragment fragment);

  public abstract void inject(RestoreAccountDialog fragment);

  public abstract void inject(SelectImageFragment fragment);

  public abstract void inject(ProgressDialogFragment fragment);

  public abstract void inject(SuspendedMemeDialog fragment);

  public abstract void inject(RejectionAppealFragment fragment);

  /**
   * LikedFeedListener uses the same overload set even though the parameter is named fragment;
   * injectListener below forwards here.
   */
  public abstract void inject(LikedFeedListener fragment);

  public abstract void inject(MessageDialogFragment fragment);

  public abstract void inject(SignUpConfirmSheet fragment);

  /**
   * Implements DefaultViewModelFactories.FragmentEntryPoint, the interface Hilt's fragment code
   * casts the component to when it needs the factory.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getViewModelFactory();
  }

  /**
   * Each injectFragment overload forwards to inject with the same static type, so the call
   * resolves to the exact screen overload instead of recursing.
   */
  @Override
  public void injectFragment(ProfileFragment fragment) {
    inject(fragment);
  }

  @Override
  public void injectFragment(PublicProfileFragment fragment) {
    inject(fragment);
  }

  @Override
  public void injectFragment(PublicMemesFeedFragment fragment) {
    inject(fragment);
  }

  @Override
  public void injectFragment(SelectFeedLanguagesFragment fragment) {
    inject(fragment);
  }

  @Override
  public void injectFragment(SendFeedbackFragment fragment) {
    inject(fragment);
  }

  @Override
  public void injectFragment(RejectionAppealFragment fragment) {
    inject(fragment);
  }

  @Override
  public void injectFragment(MyMemesTabFeedFragment fragment) {
    inject(fragment);
  }

  /**
   * DuplicateMemeSheet shares the injectFragment name with the profile screens; its parameter type
   * alone selects this overload.
   */
  @Override
  public void injectFragment(DuplicateMemeSheet fragment) {
    inject(fragment);
  }

  /**
   * Bottom-sheet, listener and feed injectors use their own method names from their interfaces,
   * but the body is the same one-line forward.
   */
  @Override
  public void injectBottomSheet(SuspendedMemeDialog fragment) {
    inject(fragment);
  }

  @Override
  public void injectLikedFeedFragment(LikedFeedFragment fragment) {
    inject(fragment);
  }

  @Override
  public void injectListener(LikedFeedListener fragment) {
    inject(fragment);
  }

  @Override
  public void injectFeed(MyMemesFeedFragment fragment) {
    inject(fragment);
  }

  /** BaseFragment's screens, each injected as the screen it is. */
  @Override
  public void injectBaseFragment(BaseFragment fragment) {
    // The checks run in this order. For example, an EditProfileFragment passed as BaseFragment
    // fails the first test and is cast and injected by the second. A fragment that matches none of
    // the three classes returns with its fields unset, so each new BaseFragment screen needs its
    // own branch here.
    if (fragment instanceof RequestMyDataFragment) {
      inject((RequestMyDataFragment) fragment);
    } else if (fragment instanceof EditProfileFragment) {
      inject((EditProfileFragment) fragment);
    } else if (fragment instanceof EditNicknameFragment) {
      inject((EditNicknameFragment) fragment);
    }
  }
}
