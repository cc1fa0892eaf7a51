/*
 * Gets the LikedMemeDao from a TalveLorDb, such as DatabaseFactory's, through the given
 * DatabaseModule; a null result throws NullPointerException.
 */
package app.di2;

import com.talvelor.app.data.db.TalveLorDb;

import dao.LikedMemeDao;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/** Factory implementation used by dependency injection system. */
public final class FeedDaoFactory {
  public static LikedMemeDao provideFeedDao(DatabaseModule instance, TalveLorDb db) {
    return Preconditions.checkNotNullFromProvides(instance.createFeedDao(db));
  }
}
