/*
 * Opens the TalveLorDb through the caller's DatabaseModule; BookmarkDaoFactory and FeedDaoFactory
 * both take that database as input.
 */
package app.di2;

import android.content.Context;

import com.talvelor.app.data.db.TalveLorDb;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class DatabaseFactory {
  public static TalveLorDb provideDatabase(DatabaseModule instance, Context context) {
    // A null database throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createDatabase(context));
  }
}
