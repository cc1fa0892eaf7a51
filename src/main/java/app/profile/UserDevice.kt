/*
 * Describes the client device, filling language and time zone from the JVM defaults.
 */
package app.profile

import com.google.gson.annotations.SerializedName
import java.util.Locale
import java.util.TimeZone

/**
 * The defaults are read when each object is built, so a later locale or time zone change only
 * affects new instances.
 */
data class UserDevice(
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("language") val language: String = Locale.getDefault().language,
    @SerializedName("ianaTimeZone") val ianaTimeZone: String = TimeZone.getDefault().id,
    @SerializedName("clientType") val clientType: String = "ANDROID"
)
