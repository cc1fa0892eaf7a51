/*
 * Raises the launcher badge count on each run by a random amount and keeps the running total in
 * private shared preferences. It reads the stored value, which defaults to 0, adds between 3 and
 * 6, saves the sum, applies it to the launcher icon, and always reports success.
 */
package com.talvelor.app.badge

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.util.Random
import me.leolin.shortcutbadger.ShortcutBadger

class BadgeWorker(private val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        private const val BADGE_SHARED_PREFERENCE_NAME = "BADGE_PREFERENCES"
        const val BADGE_SHARED_PREFERENCE_VALUE_KEY = "BADGE_VALUE_KEY"
    }

    override fun doWork(): Result {
        val sharedPreferences =
            context.getSharedPreferences(BADGE_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
        val random = Random()
        val badgeValue = sharedPreferences.getInt(BADGE_SHARED_PREFERENCE_VALUE_KEY, 0)
        // nextInt(4) yields 0 to 3, so the increase is 3 to 6; for example, a stored 10 with a
        // draw of 2 becomes 15.
        val additionToBadgeValue = 3 + random.nextInt(4)
        val newBadgeValue = badgeValue + additionToBadgeValue
        // apply writes asynchronously, and the new value is passed straight to the badge without
        // reading it back.
        sharedPreferences.edit().putInt(BADGE_SHARED_PREFERENCE_VALUE_KEY, newBadgeValue).apply()
        ShortcutBadger.applyCount(context, newBadgeValue)
        return Result.success()
    }
}
