package app.di2;

import android.content.Context;

import com.talvelor.app.data.db.TalveLorDb;

import dao.LikedMemeDao;
import dao.MyMemeDao;

/** The module behind the database factories: the one database and its two DAOs. */
public final class DatabaseModule {
  public TalveLorDb createDatabase(Context context) {
    return TalveLorDb.Companion.getDatabase(context);
  }

  public LikedMemeDao createFeedDao(TalveLorDb db) {
    return db.getMemeDao();
  }

  public MyMemeDao createBookmarkDao(TalveLorDb db) {
    return db.getLanguageDao();
  }
}
