/*
 * Request body for asking for the user's stored data: name, email, free-text details and the
 * chosen delivery type.
 */
package app.profile

import com.google.gson.annotations.SerializedName
import com.talvelor.app.ui.requestdata.DataRequestType

/**
 * userReceiveInformation holds a DataRequestType value, which Gson writes under that JSON key.
 */
data class RequestMyData(
    @SerializedName("fullName") val fullName: String,
    @SerializedName("email") val email: String,
    @SerializedName("requestDetails") val requestDetails: String,
    @SerializedName("userReceiveInformation") val userReceiveInformation: DataRequestType
)
