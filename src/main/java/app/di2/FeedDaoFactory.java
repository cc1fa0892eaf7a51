package app.di2;

import com.talvelor.app.data.db.TalveLorDb;

import dao.LikedMemeDao;

import inject.Checks;
import inject.Factory;

/** Factory implementation used by dependency injection system. */
public final class FeedDaoFactory implements Factory<LikedMemeDao> {
  /**
   * Gets the LikedMemeDao from the given database through the DatabaseModule that is passed in.
   */
  public static LikedMemeDao provideFeedDao(DatabaseModule instance, TalveLorDb db) {
    return Checks.checkNotNull(instance.createFeedDao(db));
  }
}
