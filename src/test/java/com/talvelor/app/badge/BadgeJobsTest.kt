package com.talvelor.app.badge

import android.content.ComponentName
import android.content.IntentFilter
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppRun

/**
 * The badge from the program's start, in a class of its own: ShortcutBadger decides once a run whether the launcher
 * takes badges. The home screen here takes them through the common badge broadcast.
 */
class BadgeJobsTest : AppRun() {
    private fun badges() = shadowOf(activity.application).broadcastIntents
        .filter { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }.map { it.getIntExtra("badge_count", -1) }

    private fun badgeWork() = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("BADGE_VALUE_KEY").get()

    @Test
    fun leavingTheAppSchedulesTheBadgeWorkWhichRaisesTheBadgeAndComingBackClearsIt() {
        val launcher = ComponentName("home.launcher", "home.launcher.BadgeReceiver")
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).apply {
            addReceiverIfNotPresent(launcher)
            addIntentFilterForReceiver(launcher, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
        }
        start()
        assertEquals(0, badges().last())
        controller.pause().stop()
        waitFor("the badge work") { badgeWork().singleOrNull()?.state == WorkInfo.State.ENQUEUED }
        // When the device's job scheduler finds the two hours past, the worker raises the stored count by 3 to 6 and
        // puts it on the badge.
        (WorkManager.getInstance(activity) as WorkManagerImpl).startWork(badgeWork().single().id.toString())
        waitFor("the worker's badge") { badges().last() in 3..6 }
        assertEquals(badges().last(), activity.getSharedPreferences("BADGE_PREFERENCES", 0).getInt("BADGE_VALUE_KEY", 0))
        controller.start()
        waitFor("the badge work cancelled") { badgeWork().single().state == WorkInfo.State.CANCELLED }
        assertEquals(0, badges().last())
    }
}
