package com.talvelor.app.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import androidx.room.Room
import app.data.source.AppPreferences
import app.data.source.AuthManager
import app.data.source.MemesRepository
import app.di.ActivityComponent
import app.di2.Providers
import app.di2.ViewModelModule
import app.domain.usecases.auth.ClearCacheUseCase
import app.domain.usecases.auth.LogoutUseCase
import app.domain.usecases.auth.RequestMyDataUseCase
import app.profile.usecase.ConnectBitmojiAvatarUseCase
import app.profile.usecase.DeleteAccountUseCase
import app.profile.usecase.GetUserProfileUseCase
import app.profile.usecase.UpdateFeedLanguagesUseCase
import app.profile.usecase.UpdateNicknameUseCase
import app.profile.viewmodel.ProfileSettingsViewModel
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvelor.app.data.db.TalveLorDb
import com.talvelor.app.ui.MainActivity
import com.talvelor.app.ui.base.LocaleActivity
import com.talvelor.app.ui.settings.feed_languages.FeedLanguagesViewModel
import com.talvelor.app.ui.settings.feed_languages.SaveResult
import com.talvelor.app.ui.settings.feed_languages.UiEvent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import `fun`.tickle.app.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TalveLorDb::class.java).allowMainThreadQueries().build()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start()
        Providers.instance.baseUrl = server.baseUrl()
        graph = Graph()
    }

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    /** The di2 factories wired as the app's graph wires them, after the first-start anonymous login. */
    inner class Graph {
        val prefs: AppPreferences
        val auth: AuthManager
        val repo: MemesRepository

        init {
            with(Providers.instance) {
                val abTest = createAbTestManager(context)
                prefs = createPreferences(context, abTest)
                val tracker = createAnalyticsRepository(prefs, abTest, createAnalytics(context))
                val sync = createSync(abTest, tracker)
                auth = createLocalSource(context, prefs, createApiService(createRetrofitBuilder(), createOkHttpBuilder(), sync), tracker)
                runBlocking { auth.getAuthTokenOrLogin() }
                val remote = createRemoteSource(createRetrofitBuilder(), createOkHttpBuilder(), prefs, auth, context)
                val api = createNetwork(createRetrofitBuilder(), createOkHttpBuilder(), remote, sync)
                repo = ViewModelModule.instance.createViewModel(context, api, auth, prefs, tracker, db.getMemeDao(), db.getLanguageDao()) as MemesRepository
                fragmentInjector = object : FragmentComponent, SelectAppLanguageInjector, SettingsActivityInjector {
                    override fun inject(sheet: ConfirmBottomSheet) = SettingsActivityFieldInjectors.setAnalytics(sheet, tracker)

                    override fun inject(fragment: SelectAppLanguageFragment) {
                        SelectAppLanguageFragmentFieldInjectors.setAnalytics(fragment, auth)
                        SelectAppLanguageFragmentFieldInjectors.setViewModelFactory(fragment, tracker)
                        SelectAppLanguageFragmentFieldInjectors.setPreferences(fragment, prefs)
                    }
                }
            }
        }

        fun settingsService() = ProfileSettingsViewModel(
            GetUserProfileUseCase(repo), UpdateNicknameUseCase(repo), ConnectBitmojiAvatarUseCase(repo),
            UpdateFeedLanguagesUseCase(repo), DeleteAccountUseCase(repo), LogoutUseCase(repo), ClearCacheUseCase(repo),
            RequestMyDataUseCase(repo)
        )
    }

    /** A LocaleActivity whose activity component hands its fragments the test graph's injector. */
    class Host : LocaleActivity() {
        override fun generatedComponent(): Any = object : ActivityComponent() {
            override fun getViewModelFactory() = throw UnsupportedOperationException()
            override fun inject(activity: MainActivity) {}
            override fun inject(activity: LocaleActivity) {}
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                override fun fragment(fragment: Fragment) = this
                override fun build() = fragmentInjector
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun choosingGermanStoresItRefreshesTheTokenAndTheRecreatedActivityIsGerman() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val first = controller.get()
        val fragment = SelectAppLanguageFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), NavController(context))
        settle { fragment.requireView().findViewById<TextView?>(R.id.title) != null }

        val rows = fragment.requireView().findViewById<RecyclerView>(R.id.list)
        val german = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == "Deutsch" }
        german.performClick()
        fragment.requireView().findViewById<TextView>(R.id.save).performClick()
        settle { "POST /auth/refresh" in server.requests }

        assertEquals("de", graph.prefs.appLanguage.get())
        assertTrue(server.requests.toString(), "POST /auth/refresh" in server.requests)
        assertTrue("save recreates the activity", controller.get() !== first)
        // A later start takes the stored language even when the device's configuration is English again.
        RuntimeEnvironment.setQualifiers("en")
        Locale.setDefault(Locale.ENGLISH)
        assertEquals("de", controller.recreate().get().resources.configuration.locales[0].language)
    }

    /** The settings list's part of clear cache: it answers the target fragment that asked, and logs the choice. */
    class Target : Fragment() {
        val results = mutableListOf<Int>()

        @Deprecated("as the settings list receives it")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            results += resultCode
        }
    }

    @Test
    fun clearCacheSheetAnswersOkOrCanceledToTheSettingsListAndLogsIt() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val target = Target()
        activity.supportFragmentManager.beginTransaction().add(target, "settings").commitNow()
        for (button in listOf(R.id.confirmBtn, R.id.cancelBtn)) {
            val sheet = ConfirmBottomSheet()
            @Suppress("DEPRECATION")
            sheet.setTargetFragment(target, 7)
            sheet.show(activity.supportFragmentManager, "clear_cache")
            activity.supportFragmentManager.executePendingTransactions()
            ShadowLooper.idleMainLooper()
            sheet.requireDialog().findViewById<View>(button)!!.performClick()
            ShadowLooper.idleMainLooper()
        }

        assertEquals(listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED), target.results)
        val logged = FirebaseAnalytics.getInstance(context).records.filter { it.name == "settings_btn_click_clear_cache" }
        assertEquals(listOf(true, false), logged.map { it.params.getBoolean("clear_proceed") })
    }

    @Test
    fun feedLanguagesSaveToTheServer() {
        val viewModel = FeedLanguagesViewModel(SavedStateHandle(), graph.auth, graph.settingsService())
        val results = mutableListOf<SaveResult>()
        viewModel.events.onEach { results += it }.launchIn(MainScope())
        settle { viewModel.state.value.supportedFeedLanguages.isNotEmpty() }
        val (english, german) = viewModel.state.value.supportedFeedLanguages
        assertEquals(listOf(english), viewModel.state.value.feedLanguages)

        runBlocking {
            viewModel.sendIntent(UiEvent.SelectLanguage(german))
            viewModel.sendIntent(UiEvent.SelectLanguage(english))
            viewModel.sendIntent(UiEvent.SaveClick)
        }
        settle { results.isNotEmpty() }

        assertEquals(listOf(SaveResult.SaveSuccess), results)
        assertEquals(listOf("de"), server.accounts.users().single().feedLanguages)
        assertEquals(listOf(german), graph.auth.preferences.userProfile.get()!!.feedLanguages)
    }

    companion object {
        lateinit var graph: SettingsTest.Graph
        lateinit var fragmentInjector: FragmentComponent
    }
}
