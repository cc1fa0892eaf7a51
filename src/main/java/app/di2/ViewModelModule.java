/*
 * Builds the repository through one static instance; the returned AuthRepository is a
 * MemesRepository built from every argument, both DAOs included.
 */
package app.di2;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.data.api.MemesApi;
import app.data.source.AppPreferences;
import app.data.source.AuthManager;
import app.data.source.MemesRepository;
import app.domain.AuthRepository;
import dao.LikedMemeDao;
import dao.MyMemeDao;

/** The module behind ViewModelFactory: builds the app's one repository. */
public final class ViewModelModule {
  /**
   * The shared instance; the private constructor keeps it the only one.
   */
  public static final ViewModelModule instance = new ViewModelModule();

  private ViewModelModule() {}

  public AuthRepository createViewModel(Context context, MemesApi network, AuthManager local, AppPreferences settings, AnalyticsTracker analytics, LikedMemeDao likedDao, MyMemeDao myDao) {
    return new MemesRepository(context, network, local, settings, analytics, likedDao, myDao);
  }
}
