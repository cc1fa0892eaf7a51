/*
 * Request body for user feedback: analytics id, contact email, message text and extra info,
 * serialized by Gson.
 */
package app.profile

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("analyticsId") val analyticsId: String,
    @SerializedName("email") val email: String,
    @SerializedName("text") val text: String,
    @SerializedName("additionalInfo") val additionalInfo: String
)
