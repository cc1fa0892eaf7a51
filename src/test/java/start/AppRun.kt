package start

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.di2.Providers
import backend.BackendServer
import backend.MemesRoutes
import com.bumptech.glide.Glide
import com.dorberel.kit.sdk.SnapLogin
import com.talvelor.app.ui.MainActivity
import com.talvelor.app.ui.login.LoginSnapActivity
import `fun`.tickle.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileInputStream

/**
 * The program's start for the job tests: the backend stand-in on loopback, the app's backend setting pointed at it,
 * then MainActivity as Robolectric starts it under the manifest's App. Acts on the screen as a user does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppRun {
    lateinit var backend: BackendServer
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val memes: MemesRoutes get() = MemesRoutes.of(backend)

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        Providers.instance.baseUrl = backend.baseUrl()
    }

    /**
     * Robolectric's native graphics look up their JNI classes once, at the first call that needs them, and two threads
     * making that call at once (Glide decoding two pictures) break the look-up and abort the JVM. The main thread makes
     * it first, with an empty file.
     */
    @Before
    fun lookUpNativeClasses() {
        FileInputStream(File.createTempFile("empty", ".png").apply { deleteOnExit() }).use { BitmapFactory.decodeFileDescriptor(it.fd) }
    }

    @After
    fun stopBackend() {
        Providers.instance.baseUrl = null
        backend.stop()
        // The screens end with the test: Room's database, one per JVM, would still reach their observers in the next one.
        if (::controller.isInitialized) controller.close()
        // Glide outlives a test in this JVM: its caches would point at the last test's files.
        Glide.tearDown()
    }

    /** The app's own account on the stand-in: the one that is not a seeded meme's author. */
    fun appUser() = backend.accounts.users().single { it !in memes.authors }

    /** The memes the app's user sent. */
    fun sentMemes() = appUser().id.let { me -> memes.memes.values.filter { it.authorId == me } }

    /** Starts MainActivity and waits until the first login has reached the stand-in. */
    fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the first login") { backend.requests.contains("POST /auth/login") }
        settle()
        return activity
    }

    /** Runs the main looper for a while, so that answers from the stand-in reach the screen. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    fun waitFor(what: String, seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            assertTrue("waited for $what; the screen shows ${texts()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The roots of what is on screen: the activity's window, then the shown dialogs, topmost last. */
    fun roots(): List<View> {
        val dialogs = mutableListOf<Dialog>()
        fun collect(manager: FragmentManager) {
            for (fragment in manager.fragments) {
                if (fragment is DialogFragment) fragment.dialog?.takeIf { it.isShowing }?.let { dialogs += it }
                if (fragment.isAdded) collect(fragment.childFragmentManager)
            }
        }
        collect(activity.supportFragmentManager)
        return listOf(activity.window.decorView) + dialogs.map { it.window!!.decorView }
    }

    fun texts(): List<String> = roots().flatMap { root -> views(root).filterIsInstance<TextView>().map { it.text.toString() } }
        .filter { it.isNotEmpty() }

    /** The shown views under [root], depth first. */
    fun views(root: View): List<View> {
        if (root.visibility != View.VISIBLE) return emptyList()
        val group = root as? ViewGroup ?: return listOf(root)
        return listOf(root) + (0 until group.childCount).flatMap { views(group.getChildAt(it)) }
    }

    /** The shown view with [id], looked up in the topmost root that has one. */
    fun <T : View> view(id: Int): T {
        waitFor("view ${activity.resources.getResourceEntryName(id)}") { find<T>(id) != null }
        return find(id)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> find(id: Int): T? = roots().asReversed().firstNotNullOfOrNull { root -> views(root).firstOrNull { it.id == id } } as T?

    /** The shown text view whose text is [text] (or contains it), topmost first. */
    fun text(text: String): TextView {
        var found: TextView? = null
        waitFor("the text \"$text\"") {
            found = roots().asReversed().flatMap { views(it) }.filterIsInstance<TextView>()
                .firstOrNull { it.text.toString() == text } ?: roots().asReversed().flatMap { views(it) }
                .filterIsInstance<TextView>().firstOrNull { it.text.contains(text) }
            found != null
        }
        return found!!
    }

    /** Taps the view as a user does: its clickable self or nearest clickable parent. */
    fun tap(view: View) {
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        assertTrue("$target is not enabled", target.isEnabled)
        target.performClick()
        settle()
    }

    fun tap(id: Int) = tap(view<View>(id))

    fun tapText(text: String) = tap(text(text))

    /** Scrolls the shown list (R.id.list, the settings) down row by row, as a user does, to the row that reads [text]; taps it. */
    fun tapRow(text: String) {
        val list = view<RecyclerView>(R.id.list)
        var i = 0
        while (views(list).filterIsInstance<TextView>().none { it.text == text } && i < list.adapter!!.itemCount) {
            list.scrollToPosition(i++)
            settle(30)
        }
        tapText(text)
    }

    fun string(id: Int): String = activity.getString(id)

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        settle()
    }

    fun navController() = Navigation.findNavController(activity, R.id.container)

    /** The destination on screen. */
    fun destination(): Int = navController().currentDestination!!.id

    /** The fragment the navigation shows, the innermost of the container's. */
    fun shownFragment(): Fragment {
        var manager = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager
        var fragment = manager.primaryNavigationFragment ?: manager.fragments.last()
        while (fragment.childFragmentManager.findFragmentById(R.id.container) != null) {
            manager = fragment.childFragmentManager
            fragment = manager.primaryNavigationFragment ?: manager.fragments.last()
        }
        return fragment
    }

    /**
     * Signs up as a user would, from the anonymous start: the profile tab sends to the login, the kit's button gets
     * the kit's token (LoginSnapActivity, whose answer comes back to the login screen), the backend answers 103, and
     * the sign-up sheet takes [nickname] and both agreements. Ends on the profile tab, registered.
     */
    fun signUpWithKit(nickname: String) {
        tap(R.id.profile)
        SnapLogin.setTokenSource { "kit-$nickname" }
        tap(R.id.snapSignIn)
        val started = shadowOf(activity).nextStartedActivityForResult
        val kit = Robolectric.buildActivity(LoginSnapActivity::class.java, started.intent).setup()
        waitFor("the kit's answer") { kit.get().isFinishing }
        shadowOf(activity).receiveResult(started.intent, shadowOf(kit.get()).resultCode, shadowOf(kit.get()).resultIntent)
        type(R.id.nickname, nickname)
        tap(R.id.terms)
        tap(R.id.privacy)
        tap(R.id.continueBtn)
        waitFor("the sign-up") { backend.accounts.users().any { it.nickname == nickname } && destination() == R.id.profile }
    }

    fun back() {
        activity.onBackPressed()
        settle()
    }
}
