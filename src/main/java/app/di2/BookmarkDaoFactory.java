/*
 * Gets the MyMemeDao from a TalveLorDb through the DatabaseModule instance the caller passes in,
 * not through a shared module.
 */
package app.di2;

import com.talvelor.app.data.db.TalveLorDb;

import dao.MyMemeDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class BookmarkDaoFactory {
  public static MyMemeDao provideBookmarkDao(DatabaseModule instance, TalveLorDb db) {
    // A null DAO throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createBookmarkDao(db));
  }
}
