/*
 * Drives the settings tab through the running app and checks what each row does, using the
 * in-process backend. The checks cover the row lists for an anonymous and a registered user, the
 * app and feed language choices, clearing the image cache, the share and legal links, and the chat
 * invite. Each test starts the app, opens the settings tab and taps rows by their text. It then
 * checks where navigation went, what the backend was asked, what was stored or which intent was
 * started. rows() gathers row texts by scrolling, and chosenUrl() unwraps the chooser that link
 * rows start.
 */
package start

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/** The settings tab's jobs, from the program's start. */
class SettingsJobsTest : AppRun() {

    /** Scrolls the shown list as a user does, row by row, and gives every row text seen. */
    private fun rows(): List<String> {
        val list = view<RecyclerView>(R.id.list)
        // A linked set keeps first-seen order and drops texts seen again, since a row stays on
        // screen across several scroll positions; two rows with the same text would show up once.
        val seen = linkedSetOf<String>()
        // Scrolling to each adapter position makes a recycling list bind every row at some point;
        // reading only the views on screen once would miss rows below the fold.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            settle(30)
            views(list).filterIsInstance<TextView>().mapTo(seen) { it.text.toString() }
        }
        return seen.toList()
    }

    /**
     * Takes the next started activity, checks it is a chooser wrapping a VIEW intent and returns
     * that intent's data; each call consumes one started activity, so two link taps need two calls
     * in the same order.
     */
    private fun chosenUrl(): String {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        return view.dataString!!
    }

    @Test
    fun anonymousRowsAndSignUpLeadsToTheLogin() {
        start()
        tap(R.id.settings)
        text("App language") // on the first screen, below the sign-up block
        // The expected list pins both the texts and their top-to-bottom order, section headings
        // included.
        assertEquals(
            listOf("Profile", "Sign up to send memes", "Sign up", "General", "App language", "Feed languages", "Clear cache",
                "Social", "Tell your friends", "Contact us", "Legal", "Request my data", "Terms of service", "Privacy notice"),
            rows()
        )
        tapRow("Sign up")
        assertEquals(R.id.login, destination())
    }

    @Test
    fun registeredRowsShowTheNicknameAndOpenEditProfile() {
        start()
        signUpWithKit("settler")
        tap(R.id.settings)
        val rows = rows()
        // The row list is the failure message so a miss shows what was there; containsAll ignores
        // order and extra rows.
        assertTrue(rows.toString(), rows.containsAll(listOf("settler", "Edit profile", "App language")))
        assertFalse(rows.contains("Sign up"))
        tapRow("Edit profile")
        assertEquals(R.id.editProfile, destination())
    }

    @Test
    fun choosingGermanRecreatesTheActivityInGerman() {
        start()
        tap(R.id.settings)
        val first = activity
        tapRow("App language")
        tapText("Deutsch")
        tap(R.id.save)
        // The save is observed through the backend: the checks below run only once the app has
        // posted a token refresh.
        waitFor("the token refresh") { "POST /auth/refresh" in backend.requests }
        // Compared by identity: recreation yields a new Activity, so the one kept before saving
        // must differ.
        assertTrue("save recreates the activity", activity !== first)
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals(R.id.settings, destination())
        // The stored choice outlasts the device's own language on a later start.
        RuntimeEnvironment.setQualifiers("en")
        Locale.setDefault(Locale.ENGLISH)
        assertEquals("de", controller.recreate().get().resources.configuration.locales[0].language)
    }

    @Test
    fun aLanguageSavedWhileTheServerIsUnreachableCrashesNothing() {
        start()
        tap(R.id.settings)
        tapRow("App language")
        tapText("Deutsch")
        // Stopping the backend after the choice but before saving makes the save's requests fail.
        backend.stop()
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Crashes from any thread are collected, and the old handler is restored in finally so a
        // failing tap cannot leave it replaced.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            tap(R.id.save)
            settle(2000)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // The language still applies on the device although the server never answered.
        assertEquals("de", activity.resources.configuration.locales[0].language)
    }

    @Test
    fun feedLanguagesSaveOnlyANonEmptyChoiceToTheServerAndTheEndedFeedReloads() {
        // With every English meme gone, a user whose feed language is English reaches the end of
        // the feed at once, which the next line checks.
        memes.memes.values.removeIf { it.language == "en" }
        start()
        text("You have seen all memes for now. Come back later.")
        tap(R.id.settings)
        tapRow("Feed languages")
        assertTrue(view<TextView>(R.id.save).isEnabled)
        tapText("English")
        // English starts chosen, so tapping it leaves nothing chosen and disables save.
        assertFalse("nothing chosen, nothing to save", view<TextView>(R.id.save).isEnabled)
        tapText("Deutsch")
        tap(R.id.save)
        waitFor("the saved languages") { destination() == R.id.settings }
        assertEquals(listOf("de"), appUser().feedLanguages)
        tap(R.id.feed)
        // An image request after returning to the feed shows the ended feed loaded German memes.
        waitFor("a German meme") { backend.requests.any { it.startsWith("GET /images/") } }
        assertFalse(texts().contains("You have seen all memes for now. Come back later."))
    }

    @Test
    fun feedLanguagesNotSavedShowTheFailureAndStay() {
        // add() puts a path without parameters at the head of the routes, so this failing route
        // answers before the one installed at start.
        backend.route("PATCH", "/users/me") { BackendServer.Reply.error(500, 0, "down") }
        start()
        tap(R.id.settings)
        tapRow("Feed languages")
        tapText("Deutsch")
        tap(R.id.save)
        text("Could not save the changes. Please try again.")
        assertEquals(R.id.selectFeedLanguages, destination())
        assertEquals(listOf("en"), appUser().feedLanguages)
    }

    @Test
    fun clearCacheConfirmedEmptiesGlidesDiskCache() {
        start()
        // The folder is created first, then one file is written in it; its disappearance is how
        // clearing is seen.
        val cached = File(activity.cacheDir, "image_manager_disk_cache/some.0").apply { parentFile!!.mkdirs(); writeText("x") }
        tap(R.id.settings)
        tapRow("Clear cache")
        // Cancel first: the file must survive a cancelled dialog.
        tap(R.id.cancelBtn)
        assertTrue(cached.exists())
        tapRow("Clear cache")
        tap(R.id.confirmBtn)
        // The toast marks the end of the clearing, so the file is checked only after it appears.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "Cache cleared" }
        assertFalse(cached.exists())
    }

    @Test
    fun shareOpensTheChooserWithTheAppLink() {
        start()
        tap(R.id.settings)
        tapRow("Tell your friends")
        // Unwrapped like chosenUrl, but the wrapped intent is SEND with the link as extra text
        // rather than VIEW with data.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("http://onelink.example/share", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun termsAndPrivacyOpenTheLegalLinks() {
        start()
        tap(R.id.settings)
        tapRow("Terms of service")
        // Terms are checked before privacy is tapped, because each chosenUrl() call takes the next
        // started activity.
        assertEquals("https://legal.example/terms", chosenUrl())
        tapRow("Privacy notice")
        assertEquals("https://legal.example/privacy", chosenUrl())
    }

    @Test
    fun inviteShowsPastTheThresholdsAndJoinsTheChatOfTheAppLanguage() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kek_preferences", Context.MODE_PRIVATE)
        // The app language is stored before start, so the invite must pick the German link.
        prefs.edit().putString("app_language", "de").commit()
        val config = FirebaseRemoteConfig.getInstance()
        FirebaseRemoteConfig.setRemoteValues(mapOf("secretChatTgEN" to "https://t.example/en", "secretChatTgDE" to "https://t.example/de"))
        // fetch(0) and activate() make the set values current; finally empties them the same way
        // so other tests see none.
        config.fetch(0)
        config.activate()
        try {
            start()
            // A week of use and the threshold's 500 memes seen, as the login and the feed keep them: not past it yet.
            prefs.edit().putLong("app_active_days_count", 7).putInt("experience", 500).commit()
            tap(R.id.settings)
            assertFalse(rows().contains("Join our chat"))
            tap(R.id.feed)
            // One above the 500 threshold; settings is opened again after the count changes.
            prefs.edit().putInt("experience", 501).commit()
            tap(R.id.settings)
            tapRow("Join our chat")
            tapText("Join the Telegram chat")
            assertEquals("https://t.example/de", chosenUrl())
        } finally {
            FirebaseRemoteConfig.setRemoteValues(emptyMap<String, Any>())
            config.fetch(0)
            config.activate()
        }
    }
}
