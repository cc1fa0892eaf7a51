package app.network

import app.data.api.ApiResult
import app.profile.UserProfile
import app.remote.MemeRemoteSource
import app.util.TrackingFlags
import com.talvelor.app.domain.entity.Language

/**
 * Every operation is a suspend call wrapped in ApiResult; all yield TrackingFlags except
 * fetchProfile, which yields UserProfile.
 */
interface UserSettingsService : MemeRemoteSource {
    suspend fun updateDisplayName(displayName: String): ApiResult<TrackingFlags>
    suspend fun updateLanguages(languages: List<Language>): ApiResult<TrackingFlags>
    suspend fun fetchProfile(): ApiResult<UserProfile>
    suspend fun refreshSettings(): ApiResult<TrackingFlags>
    suspend fun deleteAccount(): ApiResult<TrackingFlags>
}
