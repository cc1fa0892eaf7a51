/*
 * Request body for contesting a meme rejection, with a reply email and the user's note.
 */
package app.profile

import com.google.gson.annotations.SerializedName

data class RejectionAppeal(
    @SerializedName("userMemeId") val userMemeId: String,
    @SerializedName("email") val email: String,
    @SerializedName("disagreeNote") val disagreeNote: String
)
