package start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.view.View
import backend.Accounts
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talvelor.app.ui.login.LoginAppleActivity
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.HttpURLConnection
import java.net.URL

/** The login jobs from the anonymous start: the profile tab sends to the login screen. */
@Config(shadows = [LoginJobsTest.PlayServices::class])
class LoginJobsTest : AppRun() {

    /** The host's Play services: present and up to date. */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        /**
         * Both overloads answer SUCCESS, so whichever one the sign-in code calls finds Play
         * services ready.
         */
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, version: Int): Int = ConnectionResult.SUCCESS
    }

    /** Taps Google's button and answers the sign-in intent as Play services do: an account holding [idToken]. */
    private fun signInWithGoogle(idToken: String) {
        tap(R.id.profile)
        tap(R.id.googleSignIn)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.intent.action)
        val account = GoogleSignInAccount.zaa("""{"tokenId":"$idToken","expirationTime":0,"grantedScopes":[],"obfuscatedIdentifier":"$idToken"}""")
        // RESULT_OK with an account under googleSignInAccount stands for a completed sign-in.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        settle()
    }

    /** From the start, signs in with Google as bob, whose account is scheduled for deletion: the restore dialog shows. */
    private fun signInAsBobScheduledForDeletion(): Accounts.User {
        // The user is created anonymous, given a google identity and nickname, then scheduled for
        // deletion, so signing in meets the restore dialog instead of the profile.
        val bob = backend.accounts.createAnonymous()
        backend.accounts.register(bob, "google", "google-bob", "bob")
        backend.accounts.scheduleDeletion(bob)
        start()
        signInWithGoogle("google-bob")
        return bob
    }

    @Test
    fun googleSignInOfARegisteredUser() {
        // An already registered identity leads straight to the profile, with no sign-up sheet.
        val frank = backend.accounts.createAnonymous()
        backend.accounts.register(frank, "google", "google-frank", "frank")
        start()
        signInWithGoogle("google-frank")
        waitFor("frank's profile") { destination() == R.id.profile && texts().contains("frank") }
        assertTrue(backend.requests.contains("POST /auth/google"))
    }

    @Test
    fun signUpAsksForBothAgreementsAndRegistersTheNickname() {
        start()
        signInWithGoogle("google-dave")
        type(R.id.nickname, "dave")
        // The button is held before the taps so each check reads the same view. With only terms
        // ticked it stays disabled, and tap asserts it is enabled once privacy is ticked too.
        val continueButton = view<View>(R.id.continueBtn)
        tap(R.id.terms)
        assertFalse(continueButton.isEnabled)
        tap(R.id.privacy)
        tap(continueButton)
        waitFor("dave's profile") { destination() == R.id.profile && texts().contains("dave") }
        val dave = backend.accounts.users().single { it.nickname == "dave" }
        assertEquals(dave, backend.accounts.userByIdentity("google", "google-dave"))
    }

    /**
     * The user stays anonymous on the login screen after cancelling the restore dialog or the sign-up sheet, after an
     * error answer from Google's sign-in (recorded, Google's session ended), and when the backend refuses a sign-up
     * with no nickname (the failure message shows).
     */
    @Test
    fun decliningAGoogleErrorOrARefusedSignUpLeaveTheUserAnonymous() {
        // Cancelling the restore dialog leaves the deletion schedule in place, so removeAtMillis
        // stays non-zero.
        val bob = signInAsBobScheduledForDeletion()
        tap(R.id.cancelBtn)
        assertTrue(bob.removeAtMillis != 0L)
        tap(R.id.googleSignIn)
        val started = shadowOf(activity).nextStartedActivityForResult
        // An error answer is still RESULT_OK, but it carries a Status under googleSignInStatus
        // instead of an account. Here NETWORK_ERROR must be recorded in Crashlytics as an
        // ApiException.
        val failed = Intent().putExtra("googleSignInStatus", Status(CommonStatusCodes.NETWORK_ERROR))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, failed)
        settle()
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.last() is ApiException)
        // google-dave has no account yet, so the sign-up sheet shows. Cancelling it must leave
        // only the activity's window among the roots.
        signInWithGoogle("google-dave")
        tap(R.id.cancelBtn)
        assertEquals("no dialog left open", 1, roots().size)

        signInWithGoogle("google-dave")
        tap(R.id.terms)
        tap(R.id.privacy)
        tap(R.id.continueBtn)
        text(activity.getString(R.string.failed_to_create_acc))
        assertEquals(R.id.login, destination())
        assertEquals(null, backend.accounts.userByIdentity("google", "google-dave"))
    }

    @Test
    fun restoreOfAnAccountScheduledForDeletion() {
        val bob = signInAsBobScheduledForDeletion()
        text("It will be removed in 30 days")
        // Restoring sets removeAtMillis back to 0 and completes the login into the profile.
        tap(R.id.restoreBtn)
        waitFor("bob's profile") { destination() == R.id.profile && texts().contains("bob") }
        assertEquals(0L, bob.removeAtMillis)
    }

    /** Apple's page posts its form to the backend, whose answer sends the web view on; the login screen signs in. */
    @Test
    fun appleSignInThroughTheBackendRedirect() {
        val carol = backend.accounts.createAnonymous()
        backend.accounts.register(carol, "apple", "apple-carol", "carol")
        start()
        tap(R.id.profile)
        tap(R.id.appleSignIn)
        val started = shadowOf(activity).nextStartedActivityForResult
        // LoginAppleActivity is built by hand from the captured intent, since Robolectric only
        // records the start.
        val apple = Robolectric.buildActivity(LoginAppleActivity::class.java, started.intent).setup().get()
        val webView = apple.findViewById<WebView>(R.id.webView)
        // The web view's last loaded url is the authorize page, and its redirect_uri and state
        // parameters are what the page would post back.
        val authorize = Uri.parse(shadowOf(webView).lastLoadedUrl)
        val post = URL(authorize.getQueryParameter("redirect_uri")).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write("code=c1&id_token=apple-carol&state=${authorize.getQueryParameter("state")}".toByteArray()) }
        // The answer body carries the next address after url=, up to the first double quote.
        val next = Regex("url=([^\"]+)").find(post.inputStream.reader().readText())!!.groupValues[1]
        // The web view client must claim that address (true), and claiming it finishes the
        // activity. Its result code and intent are then handed to the main activity.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, next))
        assertTrue(apple.isFinishing)
        shadowOf(activity).receiveResult(started.intent, shadowOf(apple).resultCode, shadowOf(apple).resultIntent)
        waitFor("carol's profile") { destination() == R.id.profile && texts().contains("carol") }
    }

    @Test
    fun avatarKitSignUp() {
        start()
        // signUpWithKit sets the token source to kit-erin, so the identity stored under snap is
        // kit-erin.
        signUpWithKit("erin")
        assertTrue(texts().contains("erin"))
        assertEquals("erin", backend.accounts.userByIdentity("snap", "kit-erin").nickname)
    }
}
