/*
 * Exercises two DAOs of the app's TalveLorDb, taken from getDatabase on the Robolectric
 * application. getMemeDao stores liked memes: the first test inserts one, reads it back through a
 * LiveData query and deletes it. getLanguageDao stores the user's own memes: the second test
 * inserts a local MyMeme, updates its state and task id, then clears the table.
 */
package com.talvelor.app.data.db

import app.profile.MemeContent
import app.profile.MemeStats
import app.profile.MyMemeState
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.view.MemeStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TalveLorDbTest {
    private val db = TalveLorDb.getDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun likedMemeIsStoredWithItsLikeTimeAndRemoved() = runBlocking {
        val dao = db.getMemeDao()
        val meme = Meme.create("m1", "host/m1.png", 3, 64, 48, null).apply { markLikedNow() }
        dao.insertMeme(meme)
        assertEquals(true, dao.isMemeInDb("m1"))
        // The LiveData query runs on Room's executor and posts its value to the main looper.
        val live = dao.getLikedMemes().apply { observeForever {} }
        // The sleep gives Room's executor time to run the query before the main looper is idled to
        // deliver the posted value. If 200 ms is too short, value is still null and the test
        // fails.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        val stored = live.value!!.single()!!
        assertEquals(meme, stored)
        assertEquals(meme.likeTimeMs, stored.likeTimeMs)
        dao.deleteMeme(meme)
        assertEquals(false, dao.isMemeInDb("m1"))
    }

    @Test
    fun ownMemeStateIsUpdatedAndEqualCopiesAreEqual() = runBlocking {
        val dao = db.getLanguageDao()
        val meme = MyMeme.createLocal("local1", "/tmp/a.png", 64, 48, 1L, "en", UUID.randomUUID(), "tag1",
            "png", MemeStatus.UPLOADING, true)
        dao.insertMeme(meme)
        assertEquals(meme, dao.getMemeById("local1"))
        dao.updateState("local1", "work1", MyMemeState(MemeStatus.IN_REVIEW))
        val updated = dao.getMemeById("local1")!!
        assertEquals(MemeStatus.IN_REVIEW, updated.state!!.state)
        assertEquals("work1", updated.localTaskId)
        // A copy of the updated record must equal it, while the original differs because its state
        // and task id changed.
        assertTrue(updated == updated.copy())
        assertFalse(updated == meme)
        dao.deleteAll()
        assertEquals(null, dao.getMemeById("local1"))
    }
}
