/*
 * Builds the AuthRepository from the MemesApi, AuthManager, AppPreferences, AnalyticsTracker and
 * both DAOs, so it depends on most other factories here.
 */
package app.di2;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.data.source.AppPreferences;
import app.data.source.AuthManager;

import app.domain.AuthRepository;
import app.data.api.MemesApi;
import dao.LikedMemeDao;
import dao.MyMemeDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class ViewModelFactory {
  public static AuthRepository provideViewModel(Context context, MemesApi network, AuthManager local, AppPreferences settings, AnalyticsTracker analytics, LikedMemeDao likedDao, MyMemeDao myDao) {
    // This one calls ViewModelModule.instance rather than Providers.instance; all seven arguments
    // go on unchanged and in order.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.instance.createViewModel(context, network, local, settings, analytics, likedDao, myDao));
  }
}
