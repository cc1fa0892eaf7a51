package com.talvelor.app.ui.support

import android.os.Looper
import app.abtest.AbTestManager
import app.account.BaseSettingsViewModel
import app.analytics.AnalyticsTracker
import app.data.source.AuthManager
import app.data.source.MemesRepository
import app.di2.Providers
import app.domain.usecases.auth.ClearCacheUseCase
import app.domain.usecases.auth.LogoutUseCase
import app.domain.usecases.auth.RequestMyDataUseCase
import app.remote.MemeRemoteSource
import app.report.ReportActionServiceImpl
import app.report.api.ReportActionService
import app.report.source.AppealSource
import app.report.source.FeedbackMessageSource
import app.report.source.ReportSource
import com.talvelor.app.data.db.TalveLorDb
import app.support.SupportError
import backend.BackendServer
import backend.MemesRoutes
import base.RequestIntent
import com.talvelor.app.ui.reportmeme.ReportAction
import com.talvelor.app.ui.reportmeme.ReportMemeViewModel
import com.talvelor.app.ui.reportmeme.ReportMessage
import com.talvelor.app.ui.reportmeme.ReportReason
import com.talvelor.app.ui.reportmeme.ReportReason2
import com.talvelor.app.ui.requestdata.DataRequestType
import com.talvelor.app.ui.requestdata.FormError
import com.talvelor.app.ui.requestdata.RequestMyDataViewModel
import com.talvelor.app.ui.support.feedback.FeedbackEvent
import com.talvelor.app.ui.support.feedback.SendFeedbackViewModel
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealEvent
import com.talvelor.app.ui.support.rejection_appeal.RejectionAppealViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each support form's view model, from the user's input to what the backend stand-in stores. */
@RunWith(RobolectricTestRunner::class)
class SupportFormsServerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private val stored get() = MemesRoutes.of(server).supportRequests

    @Before
    fun startBackend() {
        server = BackendServer.start()
        Providers.instance.baseUrl = server.baseUrl()
    }

    @After
    fun stopBackend() = server.stop()

    /** The app's own chain, built as the di2 factories and AppComponent build it. */
    private val graph by lazy {
        with(Providers.instance) {
            val abTest = createAbTestManager(context)
            val prefs = createPreferences(context, abTest)
            val tracker = createAnalyticsRepository(prefs, abTest, createAnalytics(context))
            val sync = createSync(abTest, tracker)
            val auth = createLocalSource(context, prefs, createApiService(createRetrofitBuilder(), createOkHttpBuilder(), sync), tracker)
            runBlocking { auth.getAuthTokenOrLogin() }
            val api = createNetwork(createRetrofitBuilder(), createOkHttpBuilder(),
                createRemoteSource(createRetrofitBuilder(), createOkHttpBuilder(), prefs, auth, context), sync)
            val db = TalveLorDb.getDatabase(context)
            val repo = MemesRepository(context, api, auth, prefs, tracker, db.getMemeDao(), db.getLanguageDao())
            Graph(abTest, tracker, auth,
                ReportActionServiceImpl(AppealSource(repo), ReportSource(repo), FeedbackMessageSource(repo)),
                BaseSettingsViewModel(ClearCacheUseCase(repo), RequestMyDataUseCase(repo), LogoutUseCase(repo)))
        }
    }

    private class Graph(val abTest: AbTestManager, val tracker: AnalyticsTracker, val auth: AuthManager,
                        val service: ReportActionService, val dataRequests: MemeRemoteSource)

    /** Runs the main looper until [done] holds (the sends go through OkHttp's threads). */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun feedbackSendsOnlyAValidFormWithTheUserAndTheAbTestDump() = runBlocking {
        val vm = SendFeedbackViewModel(graph.service, graph.auth, graph.tracker, graph.abTest)
        vm.sendIntent(FeedbackEvent.EmailChanged("ann@"))
        vm.sendIntent(FeedbackEvent.MessageChanged("Love it"))
        vm.sendIntent(FeedbackEvent.Submit)
        awaitMain { vm.state.value.errors == setOf(SupportError.INVALID_EMAIL_ADDRESS) }

        vm.sendIntent(FeedbackEvent.EmailChanged("ann@example.com"))
        vm.sendIntent(FeedbackEvent.Submit)
        awaitMain { stored.size == 1 && !vm.state.value.isLoading }
        val sent = stored.single()
        assertEquals("feedback", sent["kind"].asString)
        assertEquals(graph.auth.userLiveData.value!!.id, sent["analyticsId"].asString)
        assertEquals("ann@example.com", sent["email"].asString)
        assertEquals("Love it", sent["text"].asString)
        assertEquals("AbTestSeed: " + graph.abTest.getSeed() + "\nABTests:" + graph.abTest.dumpPrefs(), sent["additionalInfo"].asString)
    }

    @Test
    fun appealSendsOnTheFirstValidTapWithTheMemeId() = runBlocking {
        val vm = RejectionAppealViewModel(graph.service, graph.tracker, graph.abTest)
        vm.send(RejectionAppealEvent.EmailChanged("ann@example.com"))
        vm.send(RejectionAppealEvent.MessageChanged(" "))
        vm.send(RejectionAppealEvent.Submit("m1"))
        awaitMain { vm.getState().value.errors == setOf(SupportError.FEEDBACK_EMPTY) }

        vm.send(RejectionAppealEvent.MessageChanged("It is my own picture"))
        vm.send(RejectionAppealEvent.Submit("m1"))
        awaitMain { stored.size == 1 }
        val sent = stored.single()
        assertEquals("appeal", sent["kind"].asString)
        assertEquals("m1", sent["userMemeId"].asString)
        assertEquals("ann@example.com", sent["email"].asString)
        assertEquals("It is my own picture", sent["disagreeNote"].asString)
    }

    @Test
    fun dataRequestNeedsANameAndSendsEachFieldInItsPlace() = runBlocking {
        val vm = RequestMyDataViewModel(graph.dataRequests, graph.tracker, graph.abTest)
        vm.submit(RequestIntent.TypeSelected(DataRequestType.FORGOTTEN))
        vm.submit(RequestIntent.FullNameChanged(""))
        vm.submit(RequestIntent.EmailChanged("ann@example.com"))
        vm.submit(RequestIntent.DetailsChanged("Everything you hold"))
        vm.submit(RequestIntent.RequestClicked)
        awaitMain { vm.state.value.validationErrors == setOf(FormError.NAME_EMPTY) }

        vm.submit(RequestIntent.FullNameChanged("Ann Lee"))
        vm.submit(RequestIntent.RequestClicked)
        awaitMain { stored.size == 1 }
        val sent = stored.single()
        assertEquals("data-request", sent["kind"].asString)
        assertEquals("Ann Lee", sent["fullName"].asString)
        assertEquals("ann@example.com", sent["email"].asString)
        assertEquals("Everything you hold", sent["requestDetails"].asString)
        assertEquals("FORGOTTEN", sent["userReceiveInformation"].asString)
    }

    @Test
    fun copyrightReportReachesTheServerWithItsLegalFields() = runBlocking {
        val vm = ReportMemeViewModel(graph.service)
        vm.dispatch(ReportAction.Submit(ReportMessage("m2", ReportReason2.COPYRIGHT, ReportReason.COPYRIGHT_OWNER,
            "Ann Lee", "1 Main St", "ann@example.com", "+100")))
        val effect = vm.effectsFlow
        var result: Any? = null
        val job = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { result = effect.first() }
        awaitMain { result != null }
        job.cancel()
        val sent = MemesRoutes.of(server).memeReports.single()
        assertEquals("m2", sent["memeId"].asString)
        assertEquals("COPYRIGHT", sent["reason"].asString)
        assertEquals("COPYRIGHT_OWNER", sent["legalEntity"].asString)
        assertEquals(listOf("Ann Lee", "1 Main St", "ann@example.com", "+100"),
            listOf("fullName", "address", "email", "phone").map { sent[it].asString })
        assertTrue(result is com.talvelor.app.ui.reportmeme.SendReportResult.SendReportSuccess)
    }
}
