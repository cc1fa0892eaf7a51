/*
 * Stores liked memes in the liked_memes table and reads them back. Each Meme becomes a row whose
 * profile, content and stats are JSON text made by the three converter fields, and the same
 * converters rebuild those objects when rows are read. The insert, delete and delete-all methods
 * each run one statement inside its own transaction through CoroutinesRoom.execute, so Kotlin
 * callers suspend until the write finishes. isMemeInDb is a suspending read, and getLikedMemes
 * returns LiveData that re-runs its query whenever the invalidation tracker reports a change to
 * liked_memes. The only state is the database handle plus statements built once in the
 * constructor.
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

import com.talvelor.app.domain.entity.Meme;

import converter.ProfileConverter;

import kotlin.coroutines.Continuation;

import dao.LikedMemeDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.profile.MemeContent;
import app.profile.MemeStats;
import app.profile.PublicProfile;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class LikedMemeDaoImpl implements LikedMemeDao {
    /**
     * The insert binder and the row reader both use these converters, so each column is written
     * and read with the same JSON format.
     */
    private final ProfileConverter profileConverter = new ProfileConverter();
    private final MemeContent.MemeContentConverter contentConverter = new MemeContent.MemeContentConverter();
    private final MemeStats.MemeStatsConverter statsConverter = new MemeStats.MemeStatsConverter();
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<Meme> deletionAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final EntityInsertionAdapter<Meme> insertionAdapter;

    /**
     * Builds the three write statements once, and they bind fresh values on each call, so one DAO
     * instance can serve repeated writes.
     */
    public LikedMemeDaoImpl(final RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<Meme>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a second insert with an existing id overwrites that row, so
                // liking the same meme again refreshes its stored fields and likeTime instead of
                // failing on the primary key.
                return "INSERT OR REPLACE INTO `liked_memes` (`id`,`profile`,`content`,`stats`,`likeTime`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Meme value) {
                // Placeholders 1 to 5 follow the column order in the query above. A null id is
                // bound as NULL, but the table declares id NOT NULL with no default, so such an
                // insert is rejected; the same holds for content and stats when their converter
                // returns null.
                if (value.getMemeId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getMemeId());
                }
                String fromProfileToString = LikedMemeDaoImpl.this.profileConverter.toJson(value.getProfile());
                if (fromProfileToString == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fromProfileToString);
                }
                String fromContentToString = LikedMemeDaoImpl.this.contentConverter.toJson2(value.getContent());
                if (fromContentToString == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, fromContentToString);
                }
                String fromStatsToString = LikedMemeDaoImpl.this.statsConverter.toJson4(value.getStats());
                if (fromStatsToString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, fromStatsToString);
                }
                // likeTime is bound without a null check; getLikedMemes orders rows by this value,
                // newest first.
                statement.bindLong(5, value.getLikeTimeMs());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Meme>(db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone and the other fields of the passed Meme are
                // ignored, so a Meme carrying just the right id is enough to delete its row.
                return "DELETE FROM `liked_memes` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Meme value) {
                if (value.getMemeId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getMemeId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Kept as a SharedSQLiteStatement so the compiled statement is reused across calls
                // to deleteAllMemes instead of being compiled each time.
                return "delete from liked_memes";
            }
        };
    }

    /**
     * Returns no classes because this DAO creates its converters itself as fields; TalveLorDb_Impl
     * puts this list into its converter map.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertMeme(final Meme meme, Continuation<? super Unit> continuation) {
        // The true argument marks this as a write run in a transaction context, and the
        // Continuation lets coroutine callers suspend until the callable returns Unit.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction() comes before the try and endTransaction() sits in finally, so it runs even when the
                // adapter throws. setTransactionSuccessful() is reached only when the write succeeds.
                LikedMemeDaoImpl.this.database.beginTransaction();
                try {
                    LikedMemeDaoImpl.this.insertionAdapter.insert(meme);
                    LikedMemeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LikedMemeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertMemes(final List<Meme> memes, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LikedMemeDaoImpl.this.database.beginTransaction();
                try {
                    // The whole list is written inside one transaction, so if any row fails the
                    // transaction is never marked successful and none of the batch is kept; an
                    // empty list commits nothing.
                    LikedMemeDaoImpl.this.insertionAdapter.insert(memes);
                    LikedMemeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LikedMemeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteMeme(final Meme meme, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LikedMemeDaoImpl.this.database.beginTransaction();
                try {
                    // handle() runs the DELETE for this meme's id; an id that is not in the table
                    // leaves it unchanged and raises no error.
                    LikedMemeDaoImpl.this.deletionAdapter.handle(meme);
                    LikedMemeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LikedMemeDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllMemes(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before beginTransaction() and handed back in finally after endTransaction(), so it is
                // returned even when executing it throws.
                SupportSQLiteStatement statement = LikedMemeDaoImpl.this.deleteAllStatement.acquire();
                LikedMemeDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    LikedMemeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LikedMemeDaoImpl.this.database.endTransaction();
                    LikedMemeDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object isMemeInDb(String memeId, Continuation<? super Boolean> continuation) {
        // The outer SELECT EXISTS yields one row holding 0 or 1, so for a stored id "abc" the
        // cursor reads 1 and the method returns true, and for any other id it reads 0 and returns
        // false.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM liked_memes WHERE id = ?)", 1);
        if (memeId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, memeId);
        }
        // The signal lets a cancelled calling coroutine cancel the running query, and false marks
        // this as a read run outside a transaction.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Stays null when the query returns no row or a NULL value
                Boolean _result = null;
                Cursor _cursor = DBUtil.query(LikedMemeDaoImpl.this.database, sql, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        Integer _tmp = null;
                        if (!_cursor.isNull(0)) {
                            _tmp = Integer.valueOf(_cursor.getInt(0));
                        }
                        Integer num = _tmp;
                        if (num != null) {
                            _result = num.intValue() != 0;
                        }
                    }
                } finally {
                    _cursor.close();
                    sql.release();
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Meme>> getLikedMemes() {
        // Acquired once here and reused by every re-run of the callable below.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from liked_memes order by likeTime desc", 0);
        // Only liked_memes is observed, so writes to my_memes do not trigger a reload; false means
        // the query runs outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"liked_memes"}, false, new Callable<List<Meme>>() {
            @Override
            public List<Meme> call() throws Exception {
                Cursor c = DBUtil.query(LikedMemeDaoImpl.this.database, sql, false, null);
                try {
                    // Column positions are looked up by name once per run rather than per row, and
                    // a missing column throws instead of reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id");
                    int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(c, "profile");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(c, "content");
                    int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(c, "stats");
                    int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(c, "likeTime");
                    // Sized to the row count up front; an empty table yields an empty list, never
                    // null.
                    List<Meme> _result = new ArrayList<>(c.getCount());
                    while (c.moveToNext()) {
                        String _tmpId = null;
                        if (!c.isNull(_cursorIndexOfId)) {
                            _tmpId = c.getString(_cursorIndexOfId);
                        }
                        String _tmp = null;
                        if (!c.isNull(_cursorIndexOfProfile)) {
                            _tmp = c.getString(_cursorIndexOfProfile);
                        }
                        PublicProfile _tmpProfile = LikedMemeDaoImpl.this.profileConverter.fromJson(_tmp);
                        String _tmp2 = null;
                        if (!c.isNull(_cursorIndexOfContent)) {
                            _tmp2 = c.getString(_cursorIndexOfContent);
                        }
                        MemeContent _tmpContent = LikedMemeDaoImpl.this.contentConverter.fromJson2(_tmp2);
                        String _tmp3 = null;
                        if (!c.isNull(_cursorIndexOfStats)) {
                            _tmp3 = c.getString(_cursorIndexOfStats);
                        }
                        MemeStats _tmpStats = LikedMemeDaoImpl.this.statsConverter.fromJson(_tmp3);
                        // likeTime is not a constructor argument, so it is set after construction;
                        // it is read without a null check because the column is declared NOT NULL.
                        Meme _item = new Meme(_tmpId, _tmpProfile, _tmpContent, _tmpStats);
                        _item.setLikeTimeMs(c.getLong(_cursorIndexOfLikeTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    c.close();
                }
            }

            @Override
            protected void finalize() {
                // The same sql object serves every run of call(), so release() is deferred to finalize
                // instead of a finally block as in isMemeInDb.
                sql.release();
            }
        });
    }
}
