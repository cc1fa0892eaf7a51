/*
 * Declares per-permission checks for showing a rationale and detecting permanent denial.
 */
package app.permission2

import com.afollestad.assent.Permission

interface RationaleChecker {
    fun shouldShowRationale(p: Permission): Boolean
    fun isPermanentlyDenied(p: Permission): Boolean
}
