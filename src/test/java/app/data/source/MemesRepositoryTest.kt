/*
 * Builds MemesRepository through the app's Providers and ViewModelModule factories, against an
 * in-process BackendServer and an in-memory Room database. It then drives likes, liked-memes
 * paging and uploads end to end. Order matters in setup: the auth source comes first, then the
 * remote source that takes it, then the network built on that remote source. Assertions read
 * server state through MemesRoutes.
 */
package app.data.source

import androidx.room.Room
import app.analytics.AnalyticsTracker.ScreenSource
import app.data.api.ApiResult
import app.di2.Providers
import app.di2.ViewModelModule
import app.gateway.AccountGateway
import app.gateway.FeedGateway
import app.gateway.MemeGateway
import app.gateway.ProfileGateway
import app.gateway.ReportGateway
import app.gateway.UserSettingsGateway
import app.meme.MemeUploaderImpl
import backend.BackendServer
import backend.MemesRoutes
import com.talvelor.app.data.db.TalveLorDb
import com.talvelor.app.ui.view.MemeStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MemesRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test gets its own empty in-memory
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, TalveLorDb::class.java).build()
    private lateinit var server: BackendServer
    private lateinit var repo: MemesRepository

    @Before
    fun start() {
        server = BackendServer.start()
        Providers.instance.baseUrl = server.baseUrl()
        repo = with(Providers.instance) {
            val abTest = createAbTestManager(context)
            val prefs = createPreferences(context, abTest)
            val tracker = createAnalyticsRepository(prefs, abTest, createAnalytics(context))
            val sync = createSync(abTest, tracker)
            val auth = createLocalSource(context, prefs, createApiService(createRetrofitBuilder(), createOkHttpBuilder(), sync), tracker)
            val remote = createRemoteSource(createRetrofitBuilder(), createOkHttpBuilder(), prefs, auth, context)
            val api = createNetwork(createRetrofitBuilder(), createOkHttpBuilder(), remote, sync)
            // The factory's result is cast to MemesRepository; if it returns another type, setup
            // fails here with a ClassCastException.
            ViewModelModule.instance.createViewModel(context, api, auth, prefs, tracker, db.getMemeDao(), db.getLanguageDao()) as MemesRepository
        }
    }

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    private val memes get() = MemesRoutes.of(server)
    /**
     * Returns the success data, or throws an AssertionError with the error's throwable as cause so
     * the failure shows why. A result that is neither would throw ClassCastException.
     */
    private fun <T> ApiResult<T>.ok(): T =
        (this as? ApiResult.ApiSuccess)?.data ?: throw AssertionError(toString(), (this as ApiResult.ApiError).throwable)
    /**
     * Finds the server-side user through the access token currently held in the repository's
     * preferences.
     */
    private val user get() = server.accounts.userByAccessToken(repo.preferences.userAuthToken.get())

    @Test
    fun aLikeLandsInRoomAndOnTheServerAndItsPageResetsOnAnInvalidCursor() = runBlocking {
        val meme = repo.loadNextDose().ok().first()
        assertTrue(repo.sendLike(meme, ScreenSource.FEED))
        assertEquals(true, db.getMemeDao().isMemeInDb(meme.memeId))
        assertEquals(setOf(meme.memeId), memes.liked[user.id]!!.keys)
        assertEquals(1, memes.memes[meme.memeId]!!.likes)

        // With a corrupt stored cursor, the server answers CODE_INVALID_CURSOR. The repository
        // then clears the cursor and removes the liked meme from Room, so the next request
        // restarts from the first page.
        repo.preferences.likedMemesCursor.set("not-a-cursor")
        assertEquals(MemesRoutes.CODE_INVALID_CURSOR, (repo.requestLikedMemes(false) as ApiResult.ApiError).code)
        assertNull(repo.preferences.likedMemesCursor.get())
        assertEquals(false, db.getMemeDao().isMemeInDb(meme.memeId))
        val page = repo.requestLikedMemes(false).ok()
        assertEquals(listOf(meme.memeId), page.memes.map { it.memeId })
        assertEquals(true, db.getMemeDao().isMemeInDb(meme.memeId))
    }

    @Test
    fun anUploadedMemeComesBackInTheUsersMemesWithItsState() = runBlocking {
        val uploader = MemeUploaderImpl(AccountGateway(repo), FeedGateway(repo), UserSettingsGateway(repo),
            ReportGateway(repo), MemeGateway(repo), ProfileGateway(repo))
        // 2048 bytes cycling through 0 to 255, so the stored image size can be compared with the
        // file length.
        val file = File.createTempFile("meme", ".png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        var progress = 0
        val uploaded = uploader.uploadMeme(file.path, 64, 48, "png", "en") { progress = it }.ok()
        assertEquals(100, progress)
        assertEquals(MemeStatus.IN_REVIEW, uploaded.state!!.state)
        // Follows the server's meme to its image key and checks that all 2048 bytes arrived.
        assertEquals(file.length().toInt(), memes.images.getValue(memes.memes.getValue(uploaded.memeId).image).size)

        val mine = repo.requestMyMemes(true).ok()
        assertEquals(listOf(uploaded.memeId), mine.memes.map { it.memeId })
        val stored = uploader.getLocalMeme(uploaded.memeId)!!
        assertEquals(MemeStatus.IN_REVIEW, stored.state!!.state)
    }
}
