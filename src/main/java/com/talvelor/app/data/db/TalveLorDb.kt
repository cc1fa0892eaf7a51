/*
 * Provides one process-wide Room database whose two DAO getters give access to stored liked memes
 * and the user's own memes. Callers reach it only through getDatabase.
 */
package com.talvelor.app.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.LikedMemeDao
import dao.MyMemeDao

abstract class TalveLorDb : RoomDatabase() {
    abstract fun getMemeDao(): LikedMemeDao
    abstract fun getLanguageDao(): MyMemeDao

    companion object {
        @Volatile
        private var instance: TalveLorDb? = null

        /**
         * Double-checked locking: once the instance exists, the volatile read skips the lock. The
         * second check inside synchronized stops two threads from both building a database.
         */
        fun getDatabase(context: Context): TalveLorDb {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): TalveLorDb {
            return Room.databaseBuilder(
                    context, TalveLorDb::class.java, "TalveLorDb"
            ).fallbackToDestructiveMigration().fallbackToDestructiveMigrationFrom(1).build()
        }
    }
}
