package app.memes.api

import app.analytics.AnalyticsTracker.ScreenSource
import app.data.request.MemeAction
import com.talvelor.app.domain.entity.FeedItem
import kotlinx.coroutines.flow.Flow

/**
 * Like, unlike and meme events, shared by the feed, liked, own-memes and public-profile
 * repositories.
 */
interface MemeActions {
    suspend fun sendMemeEvent(meme: FeedItem, memeActionType: MemeAction, screenSource: ScreenSource): Boolean
    suspend fun sendLike(meme: FeedItem, screenSource: ScreenSource): Boolean
    suspend fun observeLikeState(): Flow<FeedItem>
    suspend fun sendUnlike(meme: FeedItem, screenSource: ScreenSource): Boolean
}
