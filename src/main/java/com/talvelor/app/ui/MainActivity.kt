/*
 * Hosts the bottom-tab navigation and ties the activity lifecycle to analytics, badge work and
 * ads. onCreate inflates the binding before setupNavigation and initAds, since every later method
 * reads binding. Destination changes drive bottom-bar visibility and status-bar color, and the
 * sendMeme tab goes through a storage-permission request that either navigates or shows a dialog
 * whose listener can call retryStoragePermission. onStart reports how the session began and clears
 * the badge, while onStop schedules periodic badge work; both use the unique work name
 * BADGE_VALUE_KEY, so clearing cancels what stopping enqueued.
 */
package com.talvelor.app.ui

import app.abtest.AbTestManager
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.navigation2.createNavigationLiveData
import com.appodeal.ads.Appodeal
import com.talvelor.app.badge.BadgeWorker
import app.databinding.ActivityMainBinding
import dialog.GalleryPermissionDialog
import `fun`.tickle.app.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import me.leolin.shortcutbadger.ShortcutBadger
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import tabs.OnTabReselectedListener
import tabs.OnTabSelectedListener

class MainActivity : BaseActivity() {
    /**
     * Last push message id already reported, so an intent kept across several onStart calls counts
     * as a push only once; null until a push-opened start.
     */
    private var lastMessageId: String? = null
    @Inject lateinit var appPreferences: AbTestManager
    @Inject lateinit var analytics: AnalyticsTracker
    private lateinit var binding: ActivityMainBinding

    private fun initAds() {
        Appodeal.muteVideosIfCallsMuted(true)
        Appodeal.disableLocationPermissionCheck()
        Appodeal.disableWriteExternalStoragePermissionCheck()
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", 256, true)
    }

    private fun scheduleBadgeWork() {
        // Skips launchers without badge counter support, the same check clearBadge makes.
        if (!ShortcutBadger.isBadgeCounterSupported(this)) return
        // Runs BadgeWorker every two hours, with the first run also delayed by two hours.
        val request = PeriodicWorkRequest.Builder(BadgeWorker::class.java, 2, TimeUnit.HOURS)
            .setInitialDelay(2L, TimeUnit.HOURS)
            .build()

        // KEEP leaves an already queued request in place, so repeated onStop calls do not restart
        // its schedule.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("BADGE_VALUE_KEY",  ExistingPeriodicWorkPolicy.KEEP, request)

    }

    private fun setupNavigation() {
        val bottomNavBar = binding.bottomNavigationBar
        // Ordinary tabs for the navigation helper; sendMeme is passed on its own as a secondary
        // tab.
        val bottomMenuIds = listOf(R.id.feed, R.id.profile, R.id.settings)
        val specialMenuItemId = listOf(R.id.sendMeme)

        val onDestinationChanged = NavController.OnDestinationChangedListener { controller, destination, arguments ->
            updateBottomBarVisibility(destination)

            // These form screens get a translucent white status bar; every other destination gets
            // black.
            if(destination.id == R.id.requestMyData ||
                destination.id == R.id.editProfile ||
                destination.id == R.id.editNickname ||
                destination.id == R.id.reportMeme ||
                destination.id == R.id.sendFeedback ||
                destination.id == R.id.rejectionAppeal) {
                window?.statusBarColor = ContextCompat.getColor(applicationContext, R.color.white_46_opacity)
            } else {
                window?.statusBarColor = ContextCompat.getColor(applicationContext, R.color.black)
            }
        }

        val onProfileItemListener = OnTabReselectedListener {
            if (it.itemId == R.id.profile) {
                Navigation.findNavController(this@MainActivity, R.id.container).navigate(R.id.profile)
            }
        }
        val onSpecialItemListener = OnTabSelectedListener {
            if (it.itemId == R.id.sendMeme) {
                requestStoragePermission()
            }
            // Returns false for every tab; for sendMeme, navigation is left to the permission
            // callback.
            false
        }

        bottomNavBar.createNavigationLiveData(
            navGraphId = R.navigation.nav_graph,
            activity = this,
            initialTab = R.id.feed,
            enabledTabs = bottomMenuIds,
            secondaryTabs = specialMenuItemId,
            containerId = R.id.container,
            onDestinationChanged = onDestinationChanged,
            onTabReselected = onProfileItemListener,
            onTabSelected = onSpecialItemListener
        )
    }


    private fun requestStoragePermission() {
        // On grant it navigates to sendMeme; otherwise the dialog gets a listener holding this
        // response, so it can tell a permanent denial from one that can be asked again.
        askForPermissions(
            Permission.WRITE_EXTERNAL_STORAGE
        ) { response ->
            if (response.isAllGranted(Permission.WRITE_EXTERNAL_STORAGE)) {
                Navigation.findNavController(this@MainActivity, R.id.container).navigate(R.id.sendMeme)
            } else {
                val dialog = GalleryPermissionDialog()
                dialog.show(
                    supportFragmentManager,
                    "gallery_request_permission_dialog",
                    PermissionDialogListener(response, this@MainActivity)
                )
            }
        }
    }

    private fun updateBottomBarVisibility(destination: NavDestination) {
        // Leaving profile and sendMeme clears the special item highlight; on those two it keeps
        // whatever setSpecialItemHighlighted last set.
        if (destination.id != R.id.profile && destination.id != R.id.sendMeme) {
            binding.bottomNavigationBar.setHighlightedSpecialItem(false)
        }

        // The bar shows only on the three tab roots, sendMeme and login; for example, navigating
        // to editProfile hides it.
        when (destination.id) {
            R.id.feed,
            R.id.profile,
            R.id.settings,
            R.id.sendMeme,
            R.id.login -> {
                binding.bottomNavigationBar.visibility = View.VISIBLE
            }
            else -> {
                binding.bottomNavigationBar.visibility = View.GONE
            }
        }
    }

    private fun clearBadge() {
        if (!(ShortcutBadger.isBadgeCounterSupported(this))) return
        WorkManager.getInstance(this).cancelUniqueWork("BADGE_VALUE_KEY")
        // The same key names both the unique work and the stored badge count, kept in the badge store that
        // BadgeWorker and AppPreferences.badgePreferences use.
        getSharedPreferences("BADGE_PREFERENCES", MODE_PRIVATE).edit()
            .putInt("BADGE_VALUE_KEY", 0)
            .apply()
        // Also sets the visible launcher badge to zero right away.
        ShortcutBadger.applyCount(this, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupNavigation()
        initAds()
    }

    fun setSpecialItemHighlighted(isHighlighted: Boolean) {
        binding.bottomNavigationBar
            .setHighlightedSpecialItem(isHighlighted)
    }

    fun selectItem(itemId: Int) {
        binding.bottomNavigationBar
            .selectedItemId = itemId
    }

    override fun onStart() {
        super.onStart()
        // Reads the intent that onNewIntent may have replaced, so a notification tapped while the
        // activity exists is seen on the next onStart.
        val currentMessageId = intent?.extras?.getString("google.message_id")

        // A push message id not seen before means the app was opened from a notification.
        val startSource = when (currentMessageId != null && currentMessageId != lastMessageId){
            true -> {
                lastMessageId = currentMessageId
                AnalyticsTracker.SessionStartSource.PUSH_NOTIFICATION
            }
            false -> AnalyticsTracker.SessionStartSource.MANUAL
        }
        analytics.onAppForegrounded(startSource, this)
        clearBadge()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, intent would keep the launch intent and onStart would miss push ids
        // from later intents.
        setIntent(intent)
    }

    override fun onNavigateUp(): Boolean =
        Navigation.findNavController(this, R.id.container).navigateUp()

    override fun onSupportNavigateUp(): Boolean =
        Navigation.findNavController(this, R.id.container).navigateUp()

    override fun onStop() {
        super.onStop()
        // Badge work is queued each time the activity stops; the next onStart cancels it and
        // zeroes the badge.
        scheduleBadgeWork()
        analytics.onAppBackgrounded(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        analytics.onBackPressed()
    }

    companion object {
        /**
         * Lets PermissionDialogListener run the private permission request again on the given
         * activity.
         */
        fun retryStoragePermission(activity: MainActivity) {
            activity.requestStoragePermission()
        }
    }
}
