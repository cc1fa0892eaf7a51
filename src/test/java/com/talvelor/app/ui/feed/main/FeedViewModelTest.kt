package com.talvelor.app.ui.feed.main

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.room.Room
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.talvelor.app.ui.base.BaseFieldInjectors
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.BaseFeedFieldInjectors
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import app.data.source.MemesRepository
import app.di2.Providers
import app.di2.ViewModelModule
import app.feed.meme.DoseLoadingModel
import app.feed.meme.MemeModel
import app.memes.interaction.FeedMemesImpl
import app.ui.menu.MemeFeedListener
import app.usecase.GetFavoritesUseCaseImpl
import app.usecase.GetSetResultUseCaseImpl
import app.usecase.ObserveFlowUseCaseImpl
import app.usecase.UpdateProfileUseCaseImpl
import app.usecase.UpdateRatingUseCaseImpl
import app.usecase.UpdateStatusUseCaseImpl
import backend.BackendServer
import backend.MemesRoutes
import com.talvelor.app.data.db.TalveLorDb
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.NetworkLiveData
import com.talvelor.app.ui.Orientation
import com.talvelor.app.ui.feed.LoadState
import com.talvelor.app.ui.feed.meme_model.MemeHolder
import `fun`.tickle.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TalveLorDb::class.java).build()
    private lateinit var server: BackendServer
    private lateinit var viewModel: FeedViewModel
    private lateinit var inject: (MainFeedFragment) -> Unit

    @Before
    fun start() {
        server = BackendServer.start()
        Providers.instance.baseUrl = server.baseUrl()
        viewModel = with(Providers.instance) {
            val abTest = createAbTestManager(context)
            val prefs = createPreferences(context, abTest)
            val tracker = createAnalyticsRepository(prefs, abTest, createAnalytics(context))
            val sync = createSync(abTest, tracker)
            val auth = createLocalSource(context, prefs, createApiService(createRetrofitBuilder(), createOkHttpBuilder(), sync), tracker)
            runBlocking { auth.getAuthTokenOrLogin() }
            val remote = createRemoteSource(createRetrofitBuilder(), createOkHttpBuilder(), prefs, auth, context)
            val api = createNetwork(createRetrofitBuilder(), createOkHttpBuilder(), remote, sync)
            val repo = ViewModelModule.instance.createViewModel(context, api, auth, prefs, tracker, db.getMemeDao(), db.getLanguageDao()) as MemesRepository
            // FeedMemesImpl and the view model as the view-model component builds them.
            val memes = FeedMemesImpl(GetFavoritesUseCaseImpl(repo), GetSetResultUseCaseImpl(repo), ObserveFlowUseCaseImpl(repo),
                UpdateStatusUseCaseImpl(repo), UpdateRatingUseCaseImpl(repo), UpdateProfileUseCaseImpl(repo))
            // The fields the fragment component injects into MainFeedFragment.
            inject = {
                BaseFieldInjectors.setAnalytics(it, tracker)
                BaseFeedFieldInjectors.setRemoteConfigManager(it, createConfigRepository(createRemoteConfig(), tracker))
                BaseFeedFieldInjectors.setAbTestManager(it, abTest)
                BaseFeedFieldInjectors.setAppPreferences(it, prefs)
                BaseFeedFieldInjectors.setMemeFileManager(it, createFeedService(tracker, prefs))
            }
            FeedViewModel(context, prefs, memes, tracker, NetworkLiveData(context), auth)
        }
    }

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    private val cards = object : LifecycleOwner {
        private val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }
    private val state get() = viewModel.feedStateLiveData.value!!

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue(what, System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun aDoseShowsALikeReachesTheServerAndTheNextDosesEndIn409() {
        // The view model loads the first dose as soon as the feed languages are known.
        waitFor("first dose") { state.loadState == LoadState.IDLE && state.memes.isNotEmpty() }
        assertEquals(MemesRoutes.DOSE_SIZE, state.memes.size)

        // The feed's card: the controller's first model bound to item_meme, shown once its picture is in.
        val liked = mutableListOf<FeedItem>()
        val controller = FeedController(context, Orientation.VERTICAL, 0, 1000, 1000, 1000, 1000,
            object : FeedEntryPoint {
                override val analytics = viewModel.analytics
                override val owner = cards.lifecycle
                override val preferences = viewModel.preferences
            },
            // As MainFeedFragment's listener: a like goes to the view model.
            object : MemeFeedListener {
                override fun onMemeLikeChanged(meme: FeedItem, changed: Boolean) {
                    if (viewModel.likeMeme(meme, changed)) liked += meme
                }
            })
        controller.setData(state)
        val item = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)).inflate(R.layout.item_meme, null)
        val holder = MemeHolder().apply { initView(item) }
        val model = controller.adapter.copyOfModels.first() as MemeModel
        model.bind(holder)
        val likeButton = item.findViewById<View>(R.id.likeBtn)
        waitFor("card content") { likeButton.isEnabled }
        assertEquals(View.VISIBLE, likeButton.visibility)

        likeButton.performClick()
        val meme = model.meme
        assertEquals(listOf(meme), liked)
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.unlikeBtn).visibility)
        assertEquals(View.GONE, likeButton.visibility)
        assertEquals("1", item.findViewById<TextView>(R.id.likesTextView).text.toString())
        val memes = MemesRoutes.of(server)
        waitFor("like on the server") { memes.memes[meme.memeId]!!.likes == 1 }

        // The next dose, then the end: 409 leaves the EMPTY state, which the controller shows as its last card.
        viewModel.loadNextDose()
        waitFor("second dose") { state.loadState == LoadState.IDLE && state.memes.size > MemesRoutes.DOSE_SIZE }
        waitFor("end") { if (state.loadState == LoadState.IDLE) viewModel.loadNextDose(); state.loadState == LoadState.EMPTY }
        controller.setData(state)
        ShadowLooper.idleMainLooper()
        val last = controller.adapter.copyOfModels.last() as DoseLoadingModel
        val endItem = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)).inflate(R.layout.item_meme, null)
        last.bind(MemeHolder().apply { initView(endItem) })
        assertEquals(View.VISIBLE, endItem.findViewById<View>(R.id.includeEmptyDoseContainer).visibility)
    }

    @Test
    fun theFragmentShowsTheDoseLoadsTheNextNearTheEndAndFollowsTheOrientationSetting() {
        val activity = Robolectric.buildActivity(FeedHost::class.java).setup().get()
        activity.inject = inject
        // The fragment takes the activity's view model.
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel as T
        }).get(FeedViewModel::class.java)
        val fragment = MainFeedFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val pager = fragment.requireView().findViewById<RecyclerView>(R.id.memesPager)
        waitFor("first dose") { pager.adapter!!.itemCount >= MemesRoutes.DOSE_SIZE }
        // A swipe with five or fewer memes to go loads the next dose, and the next, up to the 409 end, the last card.
        pager.scrollToPosition(1)
        waitFor("second dose ${viewModel.feedStateLiveData.value}") { viewModel.feedStateLiveData.value!!.memes.size > MemesRoutes.DOSE_SIZE }
        waitFor("end of the feed ${viewModel.feedStateLiveData.value}") { pager.scrollToPosition(pager.adapter!!.itemCount - 1); viewModel.feedStateLiveData.value!!.loadState == LoadState.EMPTY }
        waitFor("end of the feed ${viewModel.feedStateLiveData.value}") { viewModel.feedStateLiveData.value!!.loadState == LoadState.EMPTY }
        assertEquals(viewModel.feedStateLiveData.value!!.memes.size + 1, pager.adapter!!.itemCount)

        val layout = pager.layoutManager as LinearLayoutManager
        viewModel.preferences.feedOrientation.set(Orientation.VERTICAL)
        waitFor("vertical feed") { layout.orientation == RecyclerView.VERTICAL }
        viewModel.preferences.feedOrientation.set(Orientation.HORIZONTAL)
        waitFor("horizontal feed") { layout.orientation == RecyclerView.HORIZONTAL }
    }
}

/** A Hilt activity whose fragment component injects MainFeedFragment as the app's component does. */
class FeedHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    lateinit var inject: (MainFeedFragment) -> Unit
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
    override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build() = object : FragmentComponent, MainFeedFragmentInjector {
                override fun inject(fragment: MainFeedFragment) = this@FeedHost.inject(fragment)
            }
        }
    }
}
