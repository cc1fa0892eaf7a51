package app.data.source

import app.analytics.AnalyticsTracker
import app.data.remote.MemeAction
import app.profile.toEntity
import com.talvelor.app.domain.entity.FeedItem

internal suspend fun MemesRepository.sendLike(
    meme: FeedItem,
    source: AnalyticsTracker.ScreenSource
): Boolean {
    val likedMeme = meme.toEntity().apply {
        markLiked()
    }
    // The like is stored locally before the network call, so it stays shown even if sendMemeAction
    // returns false.
    likedMemesDao.insert(likedMeme)
    try {
        findMeme(meme.memeId)?.also {
            // The like count is raised by one locally, without waiting for server stats.
            myMemesDao.insert(it.copy(stats = it.stats.copy(likes = it.stats.likes + 1)).apply { markLiked() })
        }
    } catch (e: Exception) {
        // don't care
    }
    memeUpdates.emit(meme)
    return sendMemeAction(meme, MemeAction.LIKE, source)
}
