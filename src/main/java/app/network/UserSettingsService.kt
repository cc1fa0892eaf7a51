/*
 * Declares suspending account-settings operations on top of MemeRemoteSource; each returns an
 * ApiResult, and only fetchProfile carries a payload, a UserProfile, while the others yield Unit.
 */
package app.network

import app.data.api.ApiResult
import app.profile.UserProfile
import app.remote.MemeRemoteSource

import com.talvelor.app.domain.entity.Language

interface UserSettingsService : MemeRemoteSource {
    suspend fun updateDisplayName(displayName: String): ApiResult<Unit>
    suspend fun updateLanguages(languages: List<Language>): ApiResult<Unit>
    suspend fun fetchProfile(): ApiResult<UserProfile>
    suspend fun refreshSettings(): ApiResult<Unit>
    suspend fun deleteAccount(): ApiResult<Unit>
}
