package app.permission2

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.afollestad.assent.Permission
import app.permission.PreferenceStore

/**
 * Tracks "don't show again" state for permissions denied permanently.
 */
internal class RationaleTracker(
    private val activity: Activity,
    private val prefs: PreferenceStore
) : RationaleChecker {
    private fun isGranted(permission: Permission)
            = ContextCompat.checkSelfPermission(activity, permission.value) == PackageManager.PERMISSION_GRANTED
    private fun rationaleKey(permission: Permission) = "show_rationale__" + permission.value
    /**
     * This only ever writes true, so once stored the flag stays set.
     */
    override fun shouldShowRationale(perm: Permission): Boolean {
        val show = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm.value)
        if (show) {
            prefs.write(rationaleKey(perm), show) // remember that a rationale has been shown for this permission
        }
        return show
    }
    /**
     * A permission counts as permanently denied when a rationale was shown before,
     * it is not granted and the system no longer asks to show a rationale.
     */
    override fun isPermanentlyDenied(perm: Permission): Boolean {
        // A missing key reads as false; a stored non-Boolean value would make the cast throw.
        val hasShownRationale = prefs.read(rationaleKey(perm)) as Boolean? ?: false
        // This short-circuits on the stored flag first; the final shouldShowRationale call may
        // itself store the flag again.
        return hasShownRationale && !isGranted(perm) && !shouldShowRationale(perm)
    }
}
