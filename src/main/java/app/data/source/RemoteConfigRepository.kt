/*
 * Wraps Firebase Remote Config: construction installs in-app defaults and starts initialization,
 * fetchConfigIfStale activates the last fetched values and starts a new fetch at most every twelve
 * hours, and the getters read typed values from whatever config is active. The listener of a fetch
 * started here does not activate it, so its values become visible only on the next
 * fetchConfigIfStale call. Fetch outcomes are reported to the analytics tracker with timing and
 * network state. Chat link keys are composed per platform and language and have no defaults.
 */
package app.data.source

import android.content.Context
import app.analytics.AnalyticsTracker
import app.upload.isNetworkAvailable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale
import java.util.concurrent.TimeUnit

class RemoteConfigRepository(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val analytics: AnalyticsTracker
) {

    init {
        setDefaults()
        firebaseRemoteConfig.ensureInitialized()
    }

    fun fetchConfigIfStale(context: Context) {
        firebaseRemoteConfig.activate()

        val startTimeInMillis = System.currentTimeMillis()
        val lastFetchTimeInMillis = firebaseRemoteConfig.info.fetchTimeMillis

        // Fetches only when the last fetch is over twelve hours old: one 13 hours ago passes, one
        // 11 hours ago does not.
        if (lastFetchTimeInMillis + TimeUnit.SECONDS.toMillis(TWELVE_HOURS_IN_SECONDS) < startTimeInMillis) {
            // fetch takes the cache expiration in seconds.
            firebaseRemoteConfig.fetch(TWELVE_HOURS_IN_SECONDS).addOnCompleteListener { task ->
                val durationInMillis = System.currentTimeMillis() - startTimeInMillis
                // Reported only when the fetch failed or actually produced a newer config
                if (let {
                        !task.isSuccessful || firebaseRemoteConfig.info.fetchTimeMillis != lastFetchTimeInMillis
                    }

                ) analytics.run {
                    onRemoteConfigFetched(
                        durationInMillis, task.isSuccessful,
                        firebaseRemoteConfig.info.lastFetchStatus,
                        context.isNetworkAvailable()
                    )
                }
            }
        }
    }

    /**
     * Values are stored as longs and narrowed to Int; setDefaults supplies them until a fetched
     * config is active.
     */
    fun getAdsInterval(): Int = firebaseRemoteConfig.getLong(KEY_ADS_INTERVAL).toInt()
    fun getRtaViewed(): Int = firebaseRemoteConfig.getLong(KEY_RTA_VIEWED).toInt()
    fun getRtaLiked(): Int = firebaseRemoteConfig.getLong(KEY_RTA_LIKED).toInt()
    fun getJoinChatDays(): Int = firebaseRemoteConfig.getLong(KEY_JOIN_CHAT_DAYS).toInt()
    fun getJoinChatViews(): Int = firebaseRemoteConfig.getLong(KEY_JOIN_CHAT_VIEWS).toInt()

    fun getTelegramLink(lang: String): String =
        firebaseRemoteConfig.getString(buildSecretChatKey(ChatType.TELEGRAM, lang))

    fun getWhatsappLink(lang: String): String =
        firebaseRemoteConfig.getString(buildSecretChatKey(ChatType.WHATSAPP, lang))

    /**
     * For TELEGRAM and "en" this yields "secretChatTgEN"; Locale.ROOT keeps the uppercasing
     * independent of the device locale.
     */
    private fun buildSecretChatKey(chatType: ChatType, lang: String): String {
        return "secretChat" + chatType.type + lang.uppercase(Locale.ROOT)
    }

    private fun setDefaults() = firebaseRemoteConfig.setDefaultsAsync(
        mapOf(
            KEY_ADS_INTERVAL to 10,
            KEY_RTA_VIEWED to 105,
            KEY_RTA_LIKED to 5,
            KEY_JOIN_CHAT_DAYS to 7,
            KEY_JOIN_CHAT_VIEWS to 500
        )
    )

    companion object {

        private const val TWELVE_HOURS_IN_SECONDS = 43200L

        private const val KEY_ADS_INTERVAL = "ads_interval"
        private const val KEY_RTA_VIEWED = "rta_viewed"
        private const val KEY_RTA_LIKED = "rta_liked"
        private const val KEY_JOIN_CHAT_DAYS = "join_chat_days"
        private const val KEY_JOIN_CHAT_VIEWS = "join_chat_views"
    }
}
