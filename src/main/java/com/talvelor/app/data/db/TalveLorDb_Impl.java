/*
 * Owns the SQLite database that holds the liked_memes and my_memes tables and hands out one DAO
 * for each table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates
 * and opens the schema. onOpen stores the opened database and starts the invalidation tracker,
 * which createInvalidationTracker sets up to watch both tables so LiveData queries in the DAOs
 * refresh. Each DAO getter builds its DAO on first use and returns that same instance afterwards,
 * and clearAllTables empties both tables without dropping them.
 */
package com.talvelor.app.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import dao.LikedMemeDao;
import dao.MyMemeDao;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class TalveLorDb_Impl extends TalveLorDb {
    /**
     * volatile so that a DAO published inside the synchronized block is seen fully built by
     * threads taking the unsynchronized fast path in the getters.
     */
    private volatile LikedMemeDao _likedMemeDao;
    private volatile MyMemeDao _myMemeDao;

    /**
     * Double-checked locking: the first check skips the lock once the DAO exists, and the second
     * check inside the lock stops two threads that both saw null from building two DAOs.
     */
    @Override
    public LikedMemeDao getMemeDao() {
        LikedMemeDao likedMemeDao;
        if (this._likedMemeDao != null) {
            return this._likedMemeDao;
        }
        synchronized (this) {
            if (this._likedMemeDao == null) {
                this._likedMemeDao = new LikedMemeDaoImpl(this);
            }
            likedMemeDao = this._likedMemeDao;
        }
        return likedMemeDao;
    }

    @Override
    public MyMemeDao getLanguageDao() {
        MyMemeDao myMemeDao;
        if (this._myMemeDao != null) {
            return this._myMemeDao;
        }
        synchronized (this) {
            if (this._myMemeDao == null) {
                this._myMemeDao = new MyMemesDaoImpl(this);
            }
            myMemeDao = this._myMemeDao;
        }
        return myMemeDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        // The two empty maps declare no shadow tables and no views, so only the two named tables
        // are tracked.
        return new InvalidationTracker(this, new HashMap(0), hashMap, "liked_memes", "my_memes");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 4 is the schema version; the first hash string is the identity hash that createAllTables
        // writes and that the helper checks against room_master_table on open, and the second is
        // an alternative hash it also accepts.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // Creates both tables and stores the schema identity hash
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps these statements harmless when a table is already present.
                // The column lists must stay in step with onValidateSchema and with the DAO
                // queries, or opening the database fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `liked_memes` (`id` TEXT NOT NULL, `profile` TEXT, `content` TEXT NOT NULL, `stats` TEXT NOT NULL, `likeTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `my_memes` (`internalId` TEXT NOT NULL, `id` TEXT NOT NULL, `profile` TEXT, `content` TEXT NOT NULL, `stats` TEXT NOT NULL, `creationTimeMs` INTEGER NOT NULL, `localTaskId` TEXT, `localLanguage` TEXT, `localTag` TEXT, `localTypeOfImageFile` TEXT, `state` TEXT, `isLocal` INTEGER NOT NULL, `likeTime` INTEGER NOT NULL, PRIMARY KEY(`internalId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e0e599d5a625d6651a2477f9a317301')");
            }

            // Drops both tables and passes the database on to the registered callbacks
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `liked_memes`");
                db.execSQL("DROP TABLE IF EXISTS `my_memes`");
                // mCallbacks is null when no callbacks were registered; otherwise each callback is
                // told that the data was destroyed.
                if (TalveLorDb_Impl.this.mCallbacks != null) {
                    int size = TalveLorDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TalveLorDb_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (TalveLorDb_Impl.this.mCallbacks != null) {
                    int size = TalveLorDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TalveLorDb_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker initialised before any callback
                // runs, so both are ready by the time callbacks or DAOs use the database.
                TalveLorDb_Impl.this.mDatabase = db;
                TalveLorDb_Impl.this.internalInitInvalidationTracker(db);
                if (TalveLorDb_Impl.this.mCallbacks != null) {
                    int size = TalveLorDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TalveLorDb_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes triggers for full-text search tables before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected table layouts with the ones found in the database
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives name, type, whether it is NOT NULL, its primary-key position
                // (1 for the key, 0 otherwise), default value and how it was declared; all of
                // these must match what TableInfo.read finds.
                HashMap likedColumns = new HashMap(5);
                likedColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                likedColumns.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, 1));
                likedColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                likedColumns.put("stats", new TableInfo.Column("stats", "TEXT", true, 0, null, 1));
                likedColumns.put("likeTime", new TableInfo.Column("likeTime", "INTEGER", true, 0, null, 1));
                HashSet likedForeignKeys = new HashSet(0);
                HashSet likedIndices = new HashSet(0);
                TableInfo likedExpected = new TableInfo("liked_memes", likedColumns, likedForeignKeys, likedIndices);
                TableInfo likedFound = TableInfo.read(db, "liked_memes");
                // my_memes is checked only once liked_memes matches, so the result reports the
                // first mismatching table along with its expected and found layouts.
                if (likedExpected.equals(likedFound)) {
                    HashMap myColumns = new HashMap(13);
                    myColumns.put("internalId", new TableInfo.Column("internalId", "TEXT", true, 1, null, 1));
                    myColumns.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                    myColumns.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, 1));
                    myColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                    myColumns.put("stats", new TableInfo.Column("stats", "TEXT", true, 0, null, 1));
                    myColumns.put("creationTimeMs", new TableInfo.Column("creationTimeMs", "INTEGER", true, 0, null, 1));
                    myColumns.put("localTaskId", new TableInfo.Column("localTaskId", "TEXT", false, 0, null, 1));
                    myColumns.put("localLanguage", new TableInfo.Column("localLanguage", "TEXT", false, 0, null, 1));
                    myColumns.put("localTag", new TableInfo.Column("localTag", "TEXT", false, 0, null, 1));
                    myColumns.put("localTypeOfImageFile", new TableInfo.Column("localTypeOfImageFile", "TEXT", false, 0, null, 1));
                    myColumns.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                    myColumns.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, 1));
                    myColumns.put("likeTime", new TableInfo.Column("likeTime", "INTEGER", true, 0, null, 1));
                    HashSet myForeignKeys = new HashSet(0);
                    HashSet myIndices = new HashSet(0);
                    TableInfo myExpected = new TableInfo("my_memes", myColumns, myForeignKeys, myIndices);
                    TableInfo myFound = TableInfo.read(db, "my_memes");
                    if (myExpected.equals(myFound)) {
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "my_memes(com.talvelor.app.domain.entity.MyMeme).\n Expected:\n" + myExpected + "\n Found:\n" + myFound);
                }
                return new RoomOpenHelper.ValidationResult(false, "liked_memes(com.talvelor.app.domain.entity.Meme).\n Expected:\n" + likedExpected + "\n Found:\n" + likedFound);
            }
        }, "2e0e599d5a625d6651a2477f9a317301", "b24ab185b7ed340d1679e0e642bfcbc9");
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(callback).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because deleting every row and vacuuming would
        // block it.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows are deleted but the tables remain; both deletes share one transaction, so the
            // two tables are emptied together or not at all.
            db.execSQL("DELETE FROM `liked_memes`");
            db.execSQL("DELETE FROM `my_memes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is forced, and VACUUM runs only
            // when no outer transaction is open, since SQLite cannot vacuum inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes it needs from the database; both lists
        // come from the static methods of the DAO implementations.
        HashMap hashMap = new HashMap();
        hashMap.put(LikedMemeDao.class, LikedMemeDaoImpl.getRequiredConverters());
        hashMap.put(MyMemeDao.class, MyMemesDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
