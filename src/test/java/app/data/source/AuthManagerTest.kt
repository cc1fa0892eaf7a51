/*
 * Runs AuthManager against an in-process BackendServer, wiring it through the same Providers
 * factories the app uses. Each test starts the server first and stops it afterwards, and points
 * the Providers base URL at it so the graph from start() calls only that server. The test checks
 * three things: a first start logs in anonymously and stores the profile; a second start reuses
 * the token without another login request; and the login analytics event carries the user and
 * installation ids.
 */
package app.data.source

import app.di2.Providers
import backend.BackendServer
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start()
        // Set before start() runs, so the network clients it builds use this server's URL.
        Providers.instance.baseUrl = server.baseUrl()
    }

    @After
    fun stopBackend() = server.stop()

    /** The app's own graph: preferences, tracker, ApiService and AuthManager as the di2 factories build them. */
    private fun start(): AuthManager = with(Providers.instance) {
        val abTest = createAbTestManager(context)
        val prefs = createPreferences(context, abTest)
        val tracker = createAnalyticsRepository(prefs, abTest, createAnalytics(context))
        val api = createApiService(createRetrofitBuilder(), createOkHttpBuilder(), createSync(abTest, tracker))
        createLocalSource(context, prefs, api, tracker).also {
            // A device with no profile logs in anonymously in the background; let that finish first.
            runBlocking { it.getAuthTokenOrLogin() }
        }
    }

    @Test
    fun firstStartLogsInAnonymouslyKeepsTheSessionAndLaterStartsReuseIt() {
        val auth = start()
        val token = runBlocking { auth.getAuthTokenOrLogin() }!!
        val user = server.accounts.userByAccessToken(token)
        assertEquals("ANONYMOUS", user.role)
        assertEquals(user.id, auth.preferences.userProfile.get()!!.id)

        val again = start()
        assertEquals(token, runBlocking { again.getAuthTokenOrLogin() })
        // Only one login request in total: the second start found the stored session and did not
        // log in again.
        assertEquals(1, server.requests.count { it == "POST /auth/login" })

        val login = FirebaseAnalytics.getInstance(context).records.last { it.name == "login" }
        assertEquals(user.id, login.params.getString("user_id"))
        assertTrue(login.params.getString("installation_id")!!.isNotEmpty())
    }
}
