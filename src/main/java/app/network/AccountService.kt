package app.network

import app.memes.api.MemeActions
import app.data.api.ApiResult
import app.profile.PublicProfile

import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse

/**
 * Profile lookups return typed payloads, while changePassword (which blocks the user) and verifyEmail
 * (which reports the user) yield no data.
 */
interface AccountService : MemeActions {
    /**
     * Returns a PagedMemesResponse of Meme rather than a single profile.
     */
    suspend fun loadUserProfile(
        token: String,
        requestInfo: String?,
    ): ApiResult<PagedMemesResponse<Meme>>

    suspend fun fetchUserInfo(userId: String): ApiResult<PublicProfile>
    suspend fun changePassword(newPassword: String): ApiResult<Unit>
    suspend fun verifyEmail(code: String): ApiResult<Unit>
}
