/*
 * Drives the edit-profile screen from the app's start through a sign-up, then checks what each
 * action leaves in the backend's accounts and request log. The actions covered are the avatar from
 * the kit, logout, scheduling the profile's deletion, and editing the nickname. Every test first
 * calls openEditProfile, which must land on the editProfile destination before any other tap.
 * Latches are placed in the avatar source or in a server route to hold a save open, so the saving
 * text and disabled fields can be asserted before the save is released. The avatar source is
 * static, so forgetAvatarSource clears it after each test and one test's lambda cannot answer the
 * next.
 */
package com.talvelor.app.ui.my_profile.edit

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import backend.BackendServer
import com.dorberel.kit.sdk.Bitmoji
import com.dorberel.kit.sdk.SnapLogin
import com.talvelor.app.ui.login.LoginSnapActivity
import `fun`.tickle.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRun
import java.io.IOException
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class EditProfileJobsTest : AppRun() {

    @After
    fun forgetAvatarSource() = Bitmoji.setAvatarSource(null)

    /**
     * Returns the one account with role USER that authored none of the memes, which is the account
     * the sign-up made. single throws when no account or more than one matches, so a test that
     * adds another such account fails here.
     */
    private fun user() = backend.accounts.users().single { it.role == "USER" && it !in memes.authors }

    /** Signs up as [nickname] and opens Edit profile from the profile's avatar or [entry]. */
    private fun openEditProfile(nickname: String, entry: Int = R.id.avatar) {
        start()
        signUpWithKit(nickname)
        tap(entry)
        // Fails early if the entry tap led anywhere other than Edit profile.
        assertEquals(R.id.editProfile, destination())
    }

    @Test
    fun avatarThroughTheKitLoginReachesTheServerWithProgress() {
        openEditProfile("ann")
        // With the kit's session gone, tapping the avatar button has to go through the kit's login
        // activity rather than straight to the avatar source.
        SnapLogin.getLoginStateController(activity).logout()
        val gate = CountDownLatch(1)
        // The source blocks on the latch for up to 10 seconds, so the save stays in progress while
        // the saving text is checked. It builds images/$token.png, and the server is later
        // expected to hold images/kit-ann.png, so the token the kit hands over for ann is kit-ann.
        Bitmoji.setAvatarSource { token -> gate.await(10, TimeUnit.SECONDS); "${backend.baseUrl()}images/$token.png" }

        tap(R.id.bitmojiBtn)
        // The started login activity does not run by itself. The test builds it from the captured
        // intent, waits until it is finishing, and hands its result code and intent back to the
        // edit-profile activity.
        val started = shadowOf(activity).nextStartedActivityForResult
        val kit = Robolectric.buildActivity(LoginSnapActivity::class.java, started.intent).setup()
        waitFor("the kit's answer") { kit.get().isFinishing }
        shadowOf(activity).receiveResult(started.intent, shadowOf(kit.get()).resultCode, shadowOf(kit.get()).resultIntent)

        // The saving text must be seen before countDown, while the avatar source is still parked
        // on the latch.
        text(string(R.string.saving))
        gate.countDown()
        waitFor("the avatar on the server") { user().avatarUrl == "${backend.baseUrl()}images/kit-ann.png" }
        waitFor("the progress gone") { string(R.string.saving) !in texts() }
        // The avatar on screen is proven through the request log: something fetched the new image
        // URL from the server.
        waitFor("the avatar on screen") { backend.requests.contains("GET /images/kit-ann.png") }
    }

    @Test
    fun avatarFailuresShowTheFailureDialog() {
        openEditProfile("ann")
        // The kit's session is there: the avatar service fails.
        Bitmoji.setAvatarSource { throw IOException("avatar service down") }
        tap(R.id.bitmojiBtn)
        text(string(R.string.failed_to_save_changes))
        assertEquals(null, user().avatarUrl)
        // Advances the main looper by 3 seconds of virtual time; the next wait expects the failure
        // dialog to have gone by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor("the failure dialog gone") { string(R.string.failed_to_save_changes) !in texts() }

        // No kit session: the kit's login is left.
        SnapLogin.getLoginStateController(activity).logout()
        tap(R.id.bitmojiBtn)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Answers the kit's login with RESULT_CANCELED and no data, as when the user leaves it.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        text(string(R.string.failed_to_save_changes))
        assertEquals(null, user().avatarUrl)
        assertEquals(R.id.editProfile, destination())
    }

    @Test
    fun logoutEndsTheSessionAndTheAppIsAnonymousAgain() {
        openEditProfile("ann", R.id.editProfileBtn)
        tap(R.id.logoutBtn)
        waitFor("the logout on the server") { backend.requests.contains("POST /auth/logout") }
        waitFor("the login screen") { destination() == R.id.login }
    }

    @Test
    fun deleteProfileSchedulesTheDeletionAndLogsOut() {
        openEditProfile("ann")
        tap(R.id.optionsBtn)
        tapText(string(R.string.menu_delete_profile))
        tap(R.id.cancelButton)
        // Cancelling the confirmation leaves the deletion time at 0 and sends no DELETE /users/me.
        assertEquals(0L, user().removeAtMillis)
        assertFalse(backend.requests.contains("DELETE /users/me"))

        tap(R.id.optionsBtn)
        tapText(string(R.string.menu_delete_profile))
        tap(R.id.confirmButton)
        // A non-zero removeAtMillis is the scheduled deletion the server recorded.
        waitFor("the deletion on the server") { user().removeAtMillis != 0L }
        waitFor("the login screen") { destination() == R.id.login }
    }

    @Test
    fun editNicknameSavesAsTypedAndGoesBack() {
        openEditProfile("ann")
        assertEquals("ann", view<EditText>(R.id.nicknameEditText).text.toString())
        tap(R.id.nicknameEditText)
        // The Cancel button must be laid out with real width in the nickname editor, not merely
        // exist.
        assertTrue("Cancel has no width", view<View>(R.id.cancel).width > 0)
        tap(R.id.cancel)
        assertEquals(R.id.editProfile, destination())
        tap(R.id.nicknameEditText)
        assertEquals(R.id.editNickname, destination())
        // Leading and trailing spaces are kept on purpose: the server and the field are both
        // expected to hold " Ann B " exactly, untrimmed.
        type(R.id.nicknameEditText, " Ann B ")
        tap(R.id.save)
        waitFor("the save") { destination() == R.id.editProfile }
        // Exactly one PATCH, so the save is not sent twice.
        assertEquals(1, backend.requests.count { it == "PATCH /users/me" })
        assertEquals(" Ann B ", user().nickname)
        assertEquals(" Ann B ", view<EditText>(R.id.nicknameEditText).text.toString())
        // The top bar's navigation button is found as its only ImageButton child; it returns to
        // the profile, not to the editor.
        tap(views(view<Toolbar>(R.id.topBar)).filterIsInstance<ImageButton>().single())
        assertEquals(R.id.profile, destination())
    }

    @Test
    fun editNicknameShowsProgressThenTheFailureDialogAndEditingGoesOn() {
        openEditProfile("ann")
        val gate = CountDownLatch(1)
        // The PATCH waits on the latch for up to 10 seconds and then answers 500, so the
        // in-progress state can be checked first.
        backend.route("PATCH", "/users/me") { gate.await(10, TimeUnit.SECONDS); BackendServer.Reply.error(500, 0, "down") }
        tap(R.id.nicknameEditText)
        type(R.id.nicknameEditText, "bob")
        tap(R.id.save)
        text(string(R.string.saving))
        // The field is disabled while the save is pending.
        assertFalse(find<EditText>(R.id.nicknameEditText)!!.isEnabled)
        gate.countDown()
        text(string(R.string.failed_to_save_changes))
        assertFalse(string(R.string.saving) in texts())
        // After the failure the editor stays open, the field is enabled again, and the server
        // still holds the old nickname.
        assertEquals(R.id.editNickname, destination())
        assertTrue(find<EditText>(R.id.nicknameEditText)!!.isEnabled)
        assertEquals("ann", user().nickname)
    }
}
