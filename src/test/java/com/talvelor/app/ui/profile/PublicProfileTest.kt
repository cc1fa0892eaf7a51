package com.talvelor.app.ui.profile

import androidx.room.Room
import app.data.api.ApiResult
import app.di2.Providers
import app.di2.ViewModelModule
import app.domain.AuthRepository
import app.network.AccountService
import app.profile.usecase.BlockUserUseCase
import app.profile.usecase.GetPublicProfileUseCase
import app.profile.usecase.ReportUserUseCase
import app.profile.usecase.RequestProfileMemesUseCase
import app.profile.viewmodel.PublicProfileViewModel2
import app.usecase.ObserveFlowUseCaseImpl
import app.usecase.UpdateProfileUseCaseImpl
import app.usecase.UpdateRatingUseCaseImpl
import app.usecase.UpdateStatusUseCaseImpl
import backend.BackendServer
import backend.MemesRoutes
import com.talvelor.app.data.db.TalveLorDb
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PublicProfileTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TalveLorDb::class.java).build()
    private lateinit var server: BackendServer
    private lateinit var repo: AuthRepository
    private lateinit var service: AccountService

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
            ViewModelModule.instance.createViewModel(context, api, auth, prefs, tracker, db.getMemeDao(), db.getLanguageDao())
        }
        // The public profile's account service as AppComponent builds it.
        service = PublicProfileViewModel2(GetPublicProfileUseCase(repo), RequestProfileMemesUseCase(repo),
            ReportUserUseCase(repo), BlockUserUseCase(repo), ObserveFlowUseCaseImpl(repo), UpdateStatusUseCaseImpl(repo),
            UpdateRatingUseCaseImpl(repo), UpdateProfileUseCaseImpl(repo))
    }

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    private val memes get() = MemesRoutes.of(server)
    private fun <T> ApiResult<T>.ok(): T =
        (this as? ApiResult.ApiSuccess)?.data ?: throw AssertionError(toString(), (this as ApiResult.ApiError).throwable)

    /** Another user with [count] live memes on the server. */
    private fun bob(count: Int) = server.accounts.createAnonymous().apply {
        nickname = "bob"
        likesCount = 42
        memesCount = count
        repeat(count) {
            val meme = MemesRoutes.Meme(id, "en", "meme0.png", 64, 48, "LIVE")
            memes.memes[meme.id] = meme
        }
    }

    @Test
    fun anotherUsersProfileHasTheirCountsAndTheirMemesPageToTheEnd() = runBlocking {
        val bob = bob(12)
        val profile = service.fetchUserInfo(bob.id).ok()
        assertEquals(listOf<Any?>("bob", 42, 12), listOf(profile.nickname, profile.likesCount, profile.memesCount))

        val first = service.loadUserProfile(bob.id, null).ok()
        assertFalse(first.isReachedLastPage)
        val last = service.loadUserProfile(bob.id, first.nextPageToken).ok()
        assertTrue(last.isReachedLastPage)
        val shown = (first.memes + last.memes).map { it.memeId }
        assertEquals(memes.memes.values.filter { it.authorId == bob.id }.map { it.id }.toSet(), shown.toSet())
        assertEquals(12, shown.size)
        assertEquals(bob.id, last.memes.first().profile!!.id)
    }

    @Test
    fun reportAndBlockFromTheMoreSheetReachTheServer() = runBlocking {
        val bob = bob(1)
        // In AccountService verifyEmail reports the user and changePassword blocks them.
        service.verifyEmail(bob.id).ok()
        service.changePassword(bob.id).ok()
        assertEquals(bob.id, memes.userReports.single().get("accusedId").asString)
        val me = memes.userReports.single().get("reporterId").asString
        assertEquals(setOf(bob.id), memes.blocks[me])
    }
}
