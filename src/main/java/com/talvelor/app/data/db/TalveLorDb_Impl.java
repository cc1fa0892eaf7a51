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

import x0.g_2;

public final class TalveLorDb_Impl extends TalveLorDb {
    /**
     * Both fields are volatile so that the unlocked null check in each getter sees a fully built
     * DAO that another thread published under the lock.
     */
    private volatile LikedMemeDao _likedMemeDao;
    private volatile MyMemeDao _myMemeDao;

    @Override
    public LikedMemeDao getMemeDao() {
        LikedMemeDao likedMemeDao;
        // Fast path without the lock. The check is repeated inside the lock, so two threads racing
        // past here still end up sharing one instance.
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
        // This uses the same double-checked creation as getMemeDao, giving one MyMemesDaoImpl per
        // database object.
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
    protected InvalidationTracker g() {
        HashMap hashMap = new HashMap(0);
        // Every table created below is listed here, so a table added to the CREATE statements
        // belongs in this list too.
        return new InvalidationTracker(this, new HashMap(0), hashMap, "liked_memes", "my_memes");
    }

    @Override
    protected y0.c_2 h(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // Creates both tables and stores the schema identity hash
            @Override
            public void a(y0.b_2 db) {
                // IF NOT EXISTS leaves an existing table untouched. Each column list must match
                // the expected column maps in g() name for name and type for type, or validation
                // fails.
                db.s("CREATE TABLE IF NOT EXISTS `liked_memes` (`id` TEXT NOT NULL, `profile` TEXT, `content` TEXT NOT NULL, `stats` TEXT NOT NULL, `likeTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.s("CREATE TABLE IF NOT EXISTS `my_memes` (`internalId` TEXT NOT NULL, `id` TEXT NOT NULL, `profile` TEXT, `content` TEXT NOT NULL, `stats` TEXT NOT NULL, `creationTimeMs` INTEGER NOT NULL, `localTaskId` TEXT, `localLanguage` TEXT, `localTag` TEXT, `localTypeOfImageFile` TEXT, `state` TEXT, `isLocal` INTEGER NOT NULL, `likeTime` INTEGER NOT NULL, PRIMARY KEY(`internalId`))");
                db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // REPLACE overwrites row 42 on every run, so the table keeps a single identity
                // row. The same hash string is passed as the first hash argument to the open
                // helper below, so the two change together.
                db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e0e599d5a625d6651a2477f9a317301')");
            }

            // Drops both tables and passes the database on to the registered callbacks
            @Override
            public void b(y0.b_2 db) {
                // Only the two app tables are dropped, and room_master_table is left in place. The
                // callbacks run after both drops.
                db.s("DROP TABLE IF EXISTS `liked_memes`");
                db.s("DROP TABLE IF EXISTS `my_memes`");
                if (TalveLorDb_Impl.this.h != null) {
                    int size = TalveLorDb_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TalveLorDb_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void c(y0.b_2 db) {
                if (TalveLorDb_Impl.this.h != null) {
                    int size = TalveLorDb_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TalveLorDb_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(y0.b_2 db) {
                // The assignment to a comes before u(db) and the callbacks, so they run with it
                // already set.
                TalveLorDb_Impl.this.a = db;
                TalveLorDb_Impl.this.u(db);
                if (TalveLorDb_Impl.this.h != null) {
                    int size = TalveLorDb_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TalveLorDb_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(y0.b_2 db) {
            }

            @Override
            public void f(y0.b_2 db) {
                x0.c_2.b(db);
            }

            // Compares the expected table layouts with the ones found in the database
            @Override
            protected RoomOpenHelper.ValidationResult g(y0.b_2 db) {
                HashMap likedColumns = new HashMap(5);
                // Each entry repeats a column of the CREATE statement. The true flag goes with NOT
                // NULL columns and false with the nullable profile column. The value 1 appears
                // only for the primary key.
                likedColumns.put("id", new g_2.a_2("id", "TEXT", true, 1, null, 1));
                likedColumns.put("profile", new g_2.a_2("profile", "TEXT", false, 0, null, 1));
                likedColumns.put("content", new g_2.a_2("content", "TEXT", true, 0, null, 1));
                likedColumns.put("stats", new g_2.a_2("stats", "TEXT", true, 0, null, 1));
                likedColumns.put("likeTime", new g_2.a_2("likeTime", "INTEGER", true, 0, null, 1));
                HashSet likedForeignKeys = new HashSet(0);
                HashSet likedIndices = new HashSet(0);
                g_2 likedExpected = new g_2("liked_memes", likedColumns, likedForeignKeys, likedIndices);
                g_2 likedFound = g_2.a(db, "liked_memes");
                // liked_memes is checked first. When it differs, my_memes is never read, and only
                // the liked_memes mismatch is reported.
                if (likedExpected.equals(likedFound)) {
                    HashMap myColumns = new HashMap(13);
                    myColumns.put("internalId", new g_2.a_2("internalId", "TEXT", true, 1, null, 1));
                    myColumns.put("id", new g_2.a_2("id", "TEXT", true, 0, null, 1));
                    myColumns.put("profile", new g_2.a_2("profile", "TEXT", false, 0, null, 1));
                    myColumns.put("content", new g_2.a_2("content", "TEXT", true, 0, null, 1));
                    myColumns.put("stats", new g_2.a_2("stats", "TEXT", true, 0, null, 1));
                    myColumns.put("creationTimeMs", new g_2.a_2("creationTimeMs", "INTEGER", true, 0, null, 1));
                    myColumns.put("localTaskId", new g_2.a_2("localTaskId", "TEXT", false, 0, null, 1));
                    myColumns.put("localLanguage", new g_2.a_2("localLanguage", "TEXT", false, 0, null, 1));
                    myColumns.put("localTag", new g_2.a_2("localTag", "TEXT", false, 0, null, 1));
                    myColumns.put("localTypeOfImageFile", new g_2.a_2("localTypeOfImageFile", "TEXT", false, 0, null, 1));
                    myColumns.put("state", new g_2.a_2("state", "TEXT", false, 0, null, 1));
                    myColumns.put("isLocal", new g_2.a_2("isLocal", "INTEGER", true, 0, null, 1));
                    myColumns.put("likeTime", new g_2.a_2("likeTime", "INTEGER", true, 0, null, 1));
                    HashSet myForeignKeys = new HashSet(0);
                    HashSet myIndices = new HashSet(0);
                    g_2 myExpected = new g_2("my_memes", myColumns, myForeignKeys, myIndices);
                    g_2 myFound = g_2.a(db, "my_memes");
                    if (myExpected.equals(myFound)) {
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                    return new RoomOpenHelper.ValidationResult(false, "my_memes(com.talvelor.app.domain.entity.MyMeme).\n Expected:\n" + myExpected + "\n Found:\n" + myFound);
                }
                return new RoomOpenHelper.ValidationResult(false, "liked_memes(com.talvelor.app.domain.entity.Meme).\n Expected:\n" + likedExpected + "\n Found:\n" + likedFound);
            }
        }, "2e0e599d5a625d6651a2477f9a317301", "b24ab185b7ed340d1679e0e642bfcbc9");
        y0.c_2.b_2 openHelperConfig = y0.c_2.b_2.a(configuration.b).c(configuration.c).b(callback).a();
        return configuration.a.a(openHelperConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> o() {
        HashMap hashMap = new HashMap();
        // Neither DAO needs extra type converters, since both return an empty list.
        hashMap.put(LikedMemeDao.class, LikedMemeDaoImpl.getRequiredConverters());
        hashMap.put(MyMemeDao.class, MyMemesDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
