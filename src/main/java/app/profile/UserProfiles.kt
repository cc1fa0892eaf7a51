/*
 * True for any non-null profile whose role isn't ANONYMOUS, null role included.
 */
package app.profile

import com.talvelor.app.domain.entity.UserRole

val UserProfile?.isRegistered: Boolean
    get() = this != null && userRole != UserRole.ANONYMOUS
