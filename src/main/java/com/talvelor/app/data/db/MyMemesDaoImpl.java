/*
 * Stores and reads MyMeme rows in the `my_memes` SQLite table for the MyMemeDao interface, on top
 * of a RoomDatabase. Every write runs through CoroutinesRoom.execute inside an explicit
 * transaction: beginTransaction, then setTransactionSuccessful, then endTransaction in a finally
 * block. observeAll and observeByLocalTag return LiveData that re-runs its query whenever the
 * invalidation tracker reports a change to `my_memes`. getMemeById is a one-shot suspend read. The
 * profile, content, stats and state objects are kept as strings through the four shared converter
 * fields, used both when binding and when reading, so each converter's write and read sides must
 * agree on one format.
 */
package com.talvelor.app.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.profile.MemeContent;
import app.profile.MemeStats;
import app.profile.MyMemeStateConverter;
import app.profile.MyMemeState;
import app.profile.PublicProfile;

import com.talvelor.app.domain.entity.MyMeme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converter.ProfileConverter;
import dao.MyMemeDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The thirteen columns appear in the same order in both INSERT statements, in each bind method,
 * and in the cursor reads below, so adding or renaming a column means editing all of these places.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyMemesDaoImpl implements MyMemeDao {
  // Every adapter, shared statement and query below is built on this one database, so their
  // transactions and invalidation notices all go through it.
  private final RoomDatabase __db;

  // Used only by insertMeme; with INSERT OR REPLACE, a row that clashes on a unique key is removed
  // and the new row is written in its place.
  private final EntityInsertionAdapter<MyMeme> __insertAdapterOfMyMeme;

  // Used by insertIgnoreAll and replaceServerMemes; with INSERT OR IGNORE, an incoming row that
  // clashes on a unique key is skipped without error, and the stored row stays unchanged.
  private final EntityInsertionAdapter<MyMeme> __insertAdapterOfMyMeme_1;

  // Used by deleteMeme; it matches on internalId alone, so no other field of the passed meme
  // affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<MyMeme> __deletionAdapterOfMyMeme;

  // The four converter instances are created once per DAO and reused for every bind and every
  // cursor read.
  private final ProfileConverter __profileConverter = new ProfileConverter();

  // Content is written with toJson2 and read back with fromJson2, so these two must stay mutually
  // inverse.
  private final MemeContent.MemeContentConverter __memeContentConverter = new MemeContent.MemeContentConverter();

  // Stats is written with toJson4 but read with fromJson, so any change to the stored stats format
  // must keep both of these in step.
  private final MemeStats.MemeStatsConverter __memeStatsConverter = new MemeStats.MemeStatsConverter();

  // State is written with toJson3, both here and in updateState, and read with fromJson; all three
  // calls must share one format.
  private final MyMemeStateConverter __myMemeStateConverter = new MyMemeStateConverter();

  // Binds three parameters in order: 1 is the state string, 2 is localTaskId, and 3 is the id
  // matched in the WHERE clause.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Shared by deleteLocal and replaceServerMemes; it removes rows whose isLocal column is 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocal;

  // Has no WHERE clause, so it clears the whole table whatever the isLocal value.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Each adapter and shared statement only supplies its SQL here; the statement itself is obtained
  // later through insert, handle or acquire.
  public MyMemesDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfMyMeme = new EntityInsertionAdapter<MyMeme>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 13 follow this column list, and bind below uses the same
        // numbers.
        return "INSERT OR REPLACE INTO `my_memes` (`internalId`,`id`,`profile`,`content`,`stats`,`creationTimeMs`,`localTaskId`,`localLanguage`,`localTag`,`localTypeOfImageFile`,`state`,`isLocal`,`likeTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MyMeme entity) {
        // Each nullable string gets an explicit check so that a null field is stored as SQL NULL
        // through bindNull instead of reaching bindString.
        if (entity.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getInternalId());
        }
        if (entity.getMemeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMemeId());
        }
        // Whatever string the converter returns is stored; if it returns null, the column is
        // written as NULL.
        final String _tmp = __profileConverter.toJson(entity.getProfile());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __memeContentConverter.toJson2(entity.getContent());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __memeStatsConverter.toJson4(entity.getStats());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // creationTimeMs is a primitive long, so it has no null branch and is always bound as a
        // number.
        statement.bindLong(6, entity.getCreationTimeMs());
        if (entity.getLocalTaskId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocalTaskId());
        }
        if (entity.getLocalLanguage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalLanguage());
        }
        if (entity.getLocalTag() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocalTag());
        }
        if (entity.getLocalTypeOfImageFile() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLocalTypeOfImageFile());
        }
        final String _tmp_3 = __myMemeStateConverter.toJson3(entity.getState());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // The boolean is stored as 1 or 0; the readers map any non-zero value back to true, and
        // the isLocal = 0 delete depends on false being written as exactly 0.
        final int _tmp_4 = entity.isLocal() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        // likeTime is bound last, matching its last place in the column list, and is filled from
        // getLikeTimeMs.
        statement.bindLong(13, entity.getLikeTimeMs());
      }
    };
    this.__insertAdapterOfMyMeme_1 = new EntityInsertionAdapter<MyMeme>(__db) {
      @Override
      public String createQuery() {
        // Same columns and placeholders as the REPLACE query; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `my_memes` (`internalId`,`id`,`profile`,`content`,`stats`,`creationTimeMs`,`localTaskId`,`localLanguage`,`localTag`,`localTypeOfImageFile`,`state`,`isLocal`,`likeTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MyMeme entity) {
        // This binding matches the REPLACE adapter field for field, so a change to one must be
        // copied to the other.
        if (entity.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getInternalId());
        }
        if (entity.getMemeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMemeId());
        }
        final String _tmp = __profileConverter.toJson(entity.getProfile());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __memeContentConverter.toJson2(entity.getContent());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = __memeStatsConverter.toJson4(entity.getStats());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        statement.bindLong(6, entity.getCreationTimeMs());
        if (entity.getLocalTaskId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLocalTaskId());
        }
        if (entity.getLocalLanguage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalLanguage());
        }
        if (entity.getLocalTag() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocalTag());
        }
        if (entity.getLocalTypeOfImageFile() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLocalTypeOfImageFile());
        }
        final String _tmp_3 = __myMemeStateConverter.toJson3(entity.getState());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final int _tmp_4 = entity.isLocal() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        statement.bindLong(13, entity.getLikeTimeMs());
      }
    };
    this.__deletionAdapterOfMyMeme = new EntityDeletionOrUpdateAdapter<MyMeme>(__db) {
      @Override
      public String createQuery() {
        // If internalId is null, NULL is bound, and `internalId = NULL` is never true in SQL, so
        // nothing is deleted.
        return "DELETE FROM `my_memes` WHERE `internalId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MyMeme entity) {
        if (entity.getInternalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getInternalId());
        }
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This changes only state and localTaskId; every other column of the matching rows keeps
        // its value.
        final String _query = "UPDATE my_memes set state = ?, localTaskId = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with isLocal = 0, meaning rows written with isLocal false, are removed; rows
        // written with true survive.
        final String _query = "delete from my_memes where isLocal = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from my_memes";
        return _query;
      }
    };
  }

  @Override
  public Object insertMeme(final MyMeme meme, final Continuation<? super Unit> continuation) {
    // The true argument asks CoroutinesRoom to run the callable as a transaction; the Object
    // return value with a Continuation parameter is how a Kotlin suspend function looks from Java.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is never reached, so endTransaction in the
        // finally block rolls the write back.
        __db.beginTransaction();
        try {
          __insertAdapterOfMyMeme.insert(meme);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteMeme(final MyMeme meme, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE-by-internalId statement for this one meme; when no row matches,
          // it changes nothing and does not throw.
          __deletionAdapterOfMyMeme.handle(meme);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateState(final String memeId, final String localTaskId, final MyMemeState state,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens, and it is
        // released in the finally block so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        // The state goes through the same toJson3 used by the insert adapters, so rows changed
        // here can be read back with fromJson like any other row.
        final String _tmp = __myMemeStateConverter.toJson3(state);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        if (localTaskId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, localTaskId);
        }
        // A null memeId binds NULL to `id = ?`, which matches no row, so the call then completes
        // without changing anything.
        if (memeId == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, memeId);
        }
        // Only the execution sits inside the transaction; a failure there skips
        // setTransactionSuccessful and rolls the update back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement returns to the shared pool only
          // once the transaction has closed, on success or on failure.
          __preparedStmtOfUpdateState.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every meme that was not created locally (isLocal = 0).
  @Override
  public Object deleteLocal(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, execute, release pattern as updateState, but with no bindings, because the
        // statement has no parameters.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocal.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLocal.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Unlike deleteLocal, this removes rows of both isLocal values.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertIgnoreAll(final List<MyMeme> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is inserted with OR IGNORE inside one transaction; an empty list inserts
          // nothing, and the empty transaction still commits.
          __insertAdapterOfMyMeme_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // One transaction, so an observer of the table never sees it between the delete and the insert.
  @Override
  public Object replaceServerMemes(final List<MyMeme> items, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The delete and the insert share one transaction, so if the insert throws, the removed
        // rows come back on rollback.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocal.acquire();
        __db.beginTransaction();
        try {
          // The delete runs first, so only rows with isLocal non-zero remain when the insert
          // starts; an incoming item that clashes with one of them on a unique key is dropped by
          // OR IGNORE, and the kept row wins.
          _stmt.executeUpdateDelete();
          // Example: the table holds row X with isLocal 1 and row Y with isLocal 0, and items
          // holds Y2 and Z. The delete removes Y, then Y2 and Z are inserted, unless one of them
          // clashes with X on a unique key, in which case that item is skipped.
          __insertAdapterOfMyMeme_1.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLocal.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<MyMeme>> observeAll() {
    // Rows come newest first by creationTimeMs; the ORDER BY has no tiebreaker, so rows with equal
    // creationTimeMs have no fixed order.
    final String _sql = "select * from my_memes order by creationTimeMs desc";
    // The query has zero bind arguments, so the same acquired statement can be run again unchanged
    // on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to `my_memes` through this database makes the tracker run call again and post a
    // fresh list; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"my_memes"}, false, new Callable<List<MyMeme>>() {
      @Override
      public List<MyMeme> call() throws Exception {
        // The cursor is opened with no cancellation signal, so a running refresh is not cancelled
        // from outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than per row, so the
          // mapping does not depend on the column order that `select *` returns.
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfMemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfCreationTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeMs");
          final int _cursorIndexOfLocalTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskId");
          final int _cursorIndexOfLocalLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "localLanguage");
          final int _cursorIndexOfLocalTag = CursorUtil.getColumnIndexOrThrow(_cursor, "localTag");
          final int _cursorIndexOfLocalTypeOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "localTypeOfImageFile");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfLikeTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
          // The list is presized to the row count, and an empty table yields an empty list, never
          // null.
          final List<MyMeme> _result = new ArrayList<MyMeme>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MyMeme _item;
            final String _tmpInternalId;
            // Each nullable text column is checked with isNull first, so SQL NULL becomes a Java
            // null rather than whatever getString returns for NULL.
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
            }
            final String _tmpMemeId;
            if (_cursor.isNull(_cursorIndexOfMemeId)) {
              _tmpMemeId = null;
            } else {
              _tmpMemeId = _cursor.getString(_cursorIndexOfMemeId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfile);
            }
            // The converter receives null when the profile column is NULL; what it returns in that
            // case is handed straight to the MyMeme constructor.
            final PublicProfile _tmpProfile = __profileConverter.fromJson(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContent);
            }
            final MemeContent _tmpContent = __memeContentConverter.fromJson2(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStats);
            }
            final MemeStats _tmpStats = __memeStatsConverter.fromJson(_tmp_2);
            final long _tmpCreationTimeMs;
            _tmpCreationTimeMs = _cursor.getLong(_cursorIndexOfCreationTimeMs);
            final String _tmpLocalTaskId;
            if (_cursor.isNull(_cursorIndexOfLocalTaskId)) {
              _tmpLocalTaskId = null;
            } else {
              _tmpLocalTaskId = _cursor.getString(_cursorIndexOfLocalTaskId);
            }
            final String _tmpLocalLanguage;
            if (_cursor.isNull(_cursorIndexOfLocalLanguage)) {
              _tmpLocalLanguage = null;
            } else {
              _tmpLocalLanguage = _cursor.getString(_cursorIndexOfLocalLanguage);
            }
            final String _tmpLocalTag;
            if (_cursor.isNull(_cursorIndexOfLocalTag)) {
              _tmpLocalTag = null;
            } else {
              _tmpLocalTag = _cursor.getString(_cursorIndexOfLocalTag);
            }
            final String _tmpLocalTypeOfImageFile;
            if (_cursor.isNull(_cursorIndexOfLocalTypeOfImageFile)) {
              _tmpLocalTypeOfImageFile = null;
            } else {
              _tmpLocalTypeOfImageFile = _cursor.getString(_cursorIndexOfLocalTypeOfImageFile);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
            }
            final MyMemeState _tmpState = __myMemeStateConverter.fromJson(_tmp_3);
            final boolean _tmpIsLocal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsLocal);
            // Any non-zero integer becomes true, the reverse of the 1/0 encoding used when
            // inserting.
            _tmpIsLocal = _tmp_4 != 0;
            // likeTime is not a constructor argument, so it is read separately and set on the
            // built object right after.
            _item = new MyMeme(_tmpInternalId,_tmpMemeId,_tmpProfile,_tmpContent,_tmpStats,_tmpCreationTimeMs,_tmpLocalTaskId,_tmpLocalLanguage,_tmpLocalTag,_tmpLocalTypeOfImageFile,_tmpState,_tmpIsLocal);
            final long _tmpLikeTimeMs;
            _tmpLikeTimeMs = _cursor.getLong(_cursorIndexOfLikeTimeMs);
            _item.setLikeTimeMs(_tmpLikeTimeMs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even if a converter throws partway through a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, because every
        // invalidation re-runs the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<MyMeme> observeByLocalTag(final String localTag) {
    // There is no ORDER BY or LIMIT, so if several rows share the tag, the first row SQLite
    // returns is used and the others are ignored.
    final String _sql = "SELECT * from my_memes where localTag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, when the LiveData is created, so every later refresh looks up
    // the same tag.
    if (localTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, localTag);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"my_memes"}, false, new Callable<MyMeme>() {
      @Override
      public MyMeme call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfMemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfCreationTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeMs");
          final int _cursorIndexOfLocalTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskId");
          final int _cursorIndexOfLocalLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "localLanguage");
          final int _cursorIndexOfLocalTag = CursorUtil.getColumnIndexOrThrow(_cursor, "localTag");
          final int _cursorIndexOfLocalTypeOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "localTypeOfImageFile");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfLikeTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
          final MyMeme _result;
          // moveToFirst returns false for an empty result, and the LiveData then posts null, so
          // observers must handle a missing row.
          if (_cursor.moveToFirst()) {
            final String _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
            }
            final String _tmpMemeId;
            if (_cursor.isNull(_cursorIndexOfMemeId)) {
              _tmpMemeId = null;
            } else {
              _tmpMemeId = _cursor.getString(_cursorIndexOfMemeId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfile);
            }
            final PublicProfile _tmpProfile = __profileConverter.fromJson(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContent);
            }
            final MemeContent _tmpContent = __memeContentConverter.fromJson2(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStats);
            }
            final MemeStats _tmpStats = __memeStatsConverter.fromJson(_tmp_2);
            final long _tmpCreationTimeMs;
            _tmpCreationTimeMs = _cursor.getLong(_cursorIndexOfCreationTimeMs);
            final String _tmpLocalTaskId;
            if (_cursor.isNull(_cursorIndexOfLocalTaskId)) {
              _tmpLocalTaskId = null;
            } else {
              _tmpLocalTaskId = _cursor.getString(_cursorIndexOfLocalTaskId);
            }
            final String _tmpLocalLanguage;
            if (_cursor.isNull(_cursorIndexOfLocalLanguage)) {
              _tmpLocalLanguage = null;
            } else {
              _tmpLocalLanguage = _cursor.getString(_cursorIndexOfLocalLanguage);
            }
            final String _tmpLocalTag;
            if (_cursor.isNull(_cursorIndexOfLocalTag)) {
              _tmpLocalTag = null;
            } else {
              _tmpLocalTag = _cursor.getString(_cursorIndexOfLocalTag);
            }
            final String _tmpLocalTypeOfImageFile;
            if (_cursor.isNull(_cursorIndexOfLocalTypeOfImageFile)) {
              _tmpLocalTypeOfImageFile = null;
            } else {
              _tmpLocalTypeOfImageFile = _cursor.getString(_cursorIndexOfLocalTypeOfImageFile);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
            }
            final MyMemeState _tmpState = __myMemeStateConverter.fromJson(_tmp_3);
            final boolean _tmpIsLocal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp_4 != 0;
            _result = new MyMeme(_tmpInternalId,_tmpMemeId,_tmpProfile,_tmpContent,_tmpStats,_tmpCreationTimeMs,_tmpLocalTaskId,_tmpLocalLanguage,_tmpLocalTag,_tmpLocalTypeOfImageFile,_tmpState,_tmpIsLocal);
            final long _tmpLikeTimeMs;
            _tmpLikeTimeMs = _cursor.getLong(_cursorIndexOfLikeTimeMs);
            _result.setLikeTimeMs(_tmpLikeTimeMs);
          } else {
            // null also comes out when localTag was null, since `localTag = NULL` matches no row.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in observeAll, the bound statement is kept alive for re-runs until this callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object getMemeById(final String memeId, final Continuation<? super MyMeme> continuation) {
    // LIMIT 1 stops the query after the first match; without an ORDER BY, which row that is among
    // duplicates of an id is not fixed.
    final String _sql = "SELECT * from my_memes where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (memeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memeId);
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a plain read that is not wrapped in a transaction, unlike the writes
    // above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MyMeme>() {
      @Override
      public MyMeme call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "internalId");
          final int _cursorIndexOfMemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfCreationTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTimeMs");
          final int _cursorIndexOfLocalTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "localTaskId");
          final int _cursorIndexOfLocalLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "localLanguage");
          final int _cursorIndexOfLocalTag = CursorUtil.getColumnIndexOrThrow(_cursor, "localTag");
          final int _cursorIndexOfLocalTypeOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "localTypeOfImageFile");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocal");
          final int _cursorIndexOfLikeTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
          final MyMeme _result;
          // If no row has this id, or memeId was null, the method resumes with null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpInternalId;
            if (_cursor.isNull(_cursorIndexOfInternalId)) {
              _tmpInternalId = null;
            } else {
              _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
            }
            final String _tmpMemeId;
            if (_cursor.isNull(_cursorIndexOfMemeId)) {
              _tmpMemeId = null;
            } else {
              _tmpMemeId = _cursor.getString(_cursorIndexOfMemeId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProfile);
            }
            final PublicProfile _tmpProfile = __profileConverter.fromJson(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContent);
            }
            final MemeContent _tmpContent = __memeContentConverter.fromJson2(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStats);
            }
            final MemeStats _tmpStats = __memeStatsConverter.fromJson(_tmp_2);
            final long _tmpCreationTimeMs;
            _tmpCreationTimeMs = _cursor.getLong(_cursorIndexOfCreationTimeMs);
            final String _tmpLocalTaskId;
            if (_cursor.isNull(_cursorIndexOfLocalTaskId)) {
              _tmpLocalTaskId = null;
            } else {
              _tmpLocalTaskId = _cursor.getString(_cursorIndexOfLocalTaskId);
            }
            final String _tmpLocalLanguage;
            if (_cursor.isNull(_cursorIndexOfLocalLanguage)) {
              _tmpLocalLanguage = null;
            } else {
              _tmpLocalLanguage = _cursor.getString(_cursorIndexOfLocalLanguage);
            }
            final String _tmpLocalTag;
            if (_cursor.isNull(_cursorIndexOfLocalTag)) {
              _tmpLocalTag = null;
            } else {
              _tmpLocalTag = _cursor.getString(_cursorIndexOfLocalTag);
            }
            final String _tmpLocalTypeOfImageFile;
            if (_cursor.isNull(_cursorIndexOfLocalTypeOfImageFile)) {
              _tmpLocalTypeOfImageFile = null;
            } else {
              _tmpLocalTypeOfImageFile = _cursor.getString(_cursorIndexOfLocalTypeOfImageFile);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
            }
            final MyMemeState _tmpState = __myMemeStateConverter.fromJson(_tmp_3);
            final boolean _tmpIsLocal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsLocal);
            _tmpIsLocal = _tmp_4 != 0;
            _result = new MyMeme(_tmpInternalId,_tmpMemeId,_tmpProfile,_tmpContent,_tmpStats,_tmpCreationTimeMs,_tmpLocalTaskId,_tmpLocalLanguage,_tmpLocalTag,_tmpLocalTypeOfImageFile,_tmpState,_tmpIsLocal);
            final long _tmpLikeTimeMs;
            _tmpLikeTimeMs = _cursor.getLong(_cursorIndexOfLikeTimeMs);
            _result.setLikeTimeMs(_tmpLikeTimeMs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The one-shot read releases its statement in finally, right after use, unlike the
          // LiveData readers, which hold theirs for repeated runs.
          _statement.release();
        }
      }
    }, continuation);
  }

  // The empty list means this DAO declares no converter classes that the database must supply; the
  // four converters are created as fields here instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
