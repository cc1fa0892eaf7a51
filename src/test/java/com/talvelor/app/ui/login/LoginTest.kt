package com.talvelor.app.ui.login

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.SavedStateHandle
import app.data.source.AuthManager
import app.di2.Providers
import app.profile.RequestMyData
import app.remote.MemeRemoteSource
import backend.BackendServer
import com.dorberel.kit.sdk.SnapLogin
import `fun`.tickle.app.R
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
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start()
        Providers.instance.baseUrl = server.baseUrl()
    }

    @After
    fun stopBackend() = server.stop()

    private val tracker by lazy {
        with(Providers.instance) {
            val abTest = createAbTestManager(context)
            createAnalyticsRepository(createPreferences(context, abTest), abTest, createAnalytics(context))
        }
    }

    private fun authManager(): AuthManager = with(Providers.instance) {
        val abTest = createAbTestManager(context)
        val api = createApiService(createRetrofitBuilder(), createOkHttpBuilder(), createSync(abTest, tracker))
        createLocalSource(context, createPreferences(context, abTest), api, tracker)
    }

    /** The login screen's view model, once the device's own login (which the app starts with) is done. */
    private fun viewModel(auth: AuthManager): LoginViewModel {
        runBlocking { auth.getAuthTokenOrLogin() }
        return LoginViewModel(SavedStateHandle(), tracker, auth, object : MemeRemoteSource {
            override suspend fun loadMemes(params: RequestMyData) {}
            override suspend fun refresh() {}
            override suspend fun loadNextPage() {}
        })
    }

    /** The login screen's view model after the answer to its last call has arrived on the main thread. */
    private fun LoginViewModel.settled(): LoginState {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = state.value
            if (state !is LoginState.SigningIn && state !is LoginState.SigningUp) return state!!
            Thread.sleep(10)
        }
        return state.value!!
    }

    /**
     * Google sign-in with the id token Play services answer with: a registered user ends signed in; an
     * unregistered one is asked to sign up and ends registered with the nickname typed; a user scheduled
     * for deletion is offered the restore with the days left and is restored.
     */
    @Test
    fun googleSignInSignUpAndRestore() {
        val auth = authManager()
        val viewModel = viewModel(auth)
        val frank = server.accounts.createAnonymous()
        server.accounts.register(frank, "google", "google-frank", "frank")
        viewModel.signIn(AuthManager.AuthProvider.GOOGLE, "google-frank")
        assertEquals(LoginState.Success, viewModel.settled())
        assertEquals(frank.id, viewModel.userProfile.value!!.id)

        viewModel.signIn(AuthManager.AuthProvider.GOOGLE, "google-dave")
        val unverified = viewModel.settled() as LoginState.Unverified
        viewModel.signUp(unverified.provider, unverified.idToken, "dave")
        assertEquals(LoginState.Success, viewModel.settled())
        assertEquals("dave", auth.preferences.userProfile.get()!!.nickname)
        assertEquals("USER", server.accounts.userByAccessToken(auth.preferences.userAuthToken.get()).role)

        val bob = server.accounts.createAnonymous()
        server.accounts.register(bob, "google", "google-bob", "bob")
        server.accounts.scheduleDeletion(bob)
        viewModel.signIn(AuthManager.AuthProvider.GOOGLE, "google-bob")
        val deleted = viewModel.settled() as LoginState.AccountDeleted
        assertEquals(30, deleted.daysUntilRemove)
        viewModel.signIn(deleted.provider, deleted.idToken, true)
        assertEquals(LoginState.Success, viewModel.settled())
        assertEquals(0L, bob.removeAtMillis)
        assertEquals(bob, server.accounts.userByAccessToken(auth.preferences.userAuthToken.get()))
    }

    /**
     * Apple's page posts its form to the redirect_uri the activity names; the web view then follows the answer.
     * The avatar kit's token grant answers the kit activity. Both tokens sign in at the backend.
     */
    @Test
    fun appleRedirectAndKitTokenSignIn() {
        val carol = server.accounts.createAnonymous()
        server.accounts.register(carol, "apple", "apple-carol", "carol")

        val controller = Robolectric.buildActivity(LoginAppleActivity::class.java)
        controller.get().setTheme(R.style.AppTheme) // the manifest's application has no theme yet
        val activity = controller.setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val authorize = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("form_post", authorize.getQueryParameter("response_mode"))

        val post = URL(authorize.getQueryParameter("redirect_uri")).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("code=c1&id_token=apple-carol&state=${authorize.getQueryParameter("state")}".toByteArray()) }
        val next = Regex("url=([^\"]+)").find(post.inputStream.reader().readText())!!.groupValues[1]
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, next))

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val token = shadowOf(activity).resultIntent.getStringExtra(LoginAppleActivity.KEY_APPLE_TOKEN)!!
        val auth = authManager()
        val viewModel = viewModel(auth)
        viewModel.signIn(AuthManager.AuthProvider.APPLE, token)
        assertEquals(LoginState.Success, viewModel.settled())
        assertEquals(carol, server.accounts.userByAccessToken(auth.preferences.userAuthToken.get()))

        val erin = server.accounts.createAnonymous()
        server.accounts.register(erin, "snap", "snap-erin", "erin")
        SnapLogin.setTokenSource { "snap-erin" }
        val kit = Robolectric.buildActivity(LoginSnapActivity::class.java)
        kit.get().setTheme(R.style.AppTheme)
        val snap = kit.setup().get()
        for (i in 0 until 100) {
            if (snap.isFinishing) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(Activity.RESULT_OK, shadowOf(snap).resultCode)
        val kitToken = shadowOf(snap).resultIntent.getStringExtra(LoginSnapActivity.KEY_TOKEN)!!
        viewModel.signIn(AuthManager.AuthProvider.SNAP, kitToken)
        assertEquals(LoginState.Success, viewModel.settled())
        assertEquals(erin, server.accounts.userByAccessToken(auth.preferences.userAuthToken.get()))
    }
}
