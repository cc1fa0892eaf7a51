/*
 * Declares the data operations the app's screens use: memes and dose loading, likes, the user's
 * own memes, profiles, account actions and support requests. Several results are wrapped in
 * ApiResult, while the rest return Unit, Boolean or a nullable value directly. The streams callers
 * observe, observeMemeUpdates and the LiveData getters, are plain functions, and every other
 * member suspends.
 */
package app.domain

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.data.api.ApiResult
import app.data.request.MemeAction
import app.profile.FeedbackRequest
import app.profile.MyMemeState
import app.profile.PublicProfile
import app.profile.RejectionAppeal
import app.profile.RequestMyData
import app.profile.UserProfile
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Language
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.domain.entity.MyMeme
import com.talvelor.app.ui.profile.PagedMemesResponse
import com.talvelor.app.ui.reportmeme.ReportMessage
import kotlinx.coroutines.flow.Flow

/**
 * The app's one repository: memes, likes, the user's own memes, profiles and support requests.
 * MemesRepository implements it.
 */
interface AuthRepository {
    fun observeMemeUpdates(): Flow<FeedItem>
    fun getMyMemeByLocalTag(localTag: String): LiveData<MyMeme?>
    suspend fun updateMyMemeState(internalId: String, memeId: String, status: MyMemeState?)
    suspend fun getMemes(): Set<Meme>
    suspend fun clearCache()
    suspend fun sendFeedback(body: FeedbackRequest)
    suspend fun deleteAccount(): ApiResult<Unit>
    suspend fun sendRejectionAppeal(body: RejectionAppeal)
    suspend fun sendMemeReport(report: ReportMessage)
    suspend fun requestMyData(body: RequestMyData)
    suspend fun getMyMeme(memeId: String): MyMeme?
    suspend fun saveMyMeme(item: MyMeme)
    suspend fun getPublicProfile(id: String): ApiResult<PublicProfile>
    suspend fun logout()
    /**
     * onProgress takes an Int progress value, and the created meme comes back wrapped in
     * ApiResult.
     */
    suspend fun uploadMeme(
        localAlias: String,
        localAliasCode: Int,
        sourceTypeId: Int,
        sourceId: String,
        metadataJson: String,
        onProgress: (Int) -> Unit
    ): ApiResult<MyMeme>
    suspend fun reportUser(id: String): ApiResult<Unit>
    suspend fun updateNickname(nickname: String): ApiResult<Unit>
    suspend fun connectBitmojiAvatar(): ApiResult<Unit>
    suspend fun updateFeedLanguages(languages: List<Language>): ApiResult<Unit>
    suspend fun blockUser(id: String): ApiResult<Unit>
    suspend fun loadNextDose(): ApiResult<Set<Meme>>
    suspend fun getUserProfile(): ApiResult<UserProfile>
    suspend fun getProfileMemes(userId: String, cursor: String?): ApiResult<PagedMemesResponse<Meme>>
    suspend fun deleteMyMeme(item: MyMeme): ApiResult<Boolean>
    suspend fun deleteLocalMeme(item: MyMeme)
    /**
     * sendLike and sendUnlike take the screen the action came from as
     * AnalyticsTracker.ScreenSource and report the outcome as a Boolean rather than an ApiResult.
     */
    suspend fun sendUnlike(feedItem: FeedItem, source: AnalyticsTracker.ScreenSource): Boolean
    suspend fun sendLike(feedItem: FeedItem, source: AnalyticsTracker.ScreenSource): Boolean
    /**
     * The force and forceRefresh flags are the only refresh controls in this interface; the
     * matching lists are observed through getLikedMemes and getMyMemes.
     */
    suspend fun requestLikedMemes(force: Boolean): ApiResult<PagedMemesResponse<Meme>>
    suspend fun requestMyMemes(forceRefresh: Boolean): ApiResult<PagedMemesResponse<MyMeme>>
    /**
     * Both the list and its elements are nullable here, unlike getMyMemes, whose elements are not.
     */
    fun getLikedMemes(): LiveData<List<Meme?>?>
    fun getMyMemes(): LiveData<List<MyMeme>?>
    suspend fun sendMemeEvent(feedItem: FeedItem, action: MemeAction, source: AnalyticsTracker.ScreenSource): Boolean
}
