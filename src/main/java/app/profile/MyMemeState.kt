/*
 * Moderation state of the user's own meme: its status, plus an optional report reason, free-text
 * reason and duplicate link.
 */
package app.profile

import com.google.gson.annotations.SerializedName
import com.talvelor.app.ui.view.MemeStatus
import com.talvelor.app.ui.view.ReportReason
import java.io.Serializable

/**
 * Implements Serializable, so the whole state can be written through Java serialization. The
 * status defaults to NONE and the rest to null.
 */
data class MyMemeState(
    @SerializedName("state") val state: MemeStatus = MemeStatus.NONE,
    @SerializedName("reason") val reason: ReportReason? = null,
    @SerializedName("otherReason") val otherReason: String? = null,
    @SerializedName("duplicateUrl") val duplicateUrl: String? = null,
) : Serializable
