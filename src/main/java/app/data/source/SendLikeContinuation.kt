/*
 * Applies a like locally before reporting it. The meme goes into the liked table with the current
 * like time, and the user's own copy, if any, has its like count raised by one. The meme is then
 * emitted to memeUpdates, and the result of sending the LIKE event is returned.
 */
package app.data.source

import app.analytics.AnalyticsTracker
import app.data.request.MemeAction
import app.profile.toEntity
import com.talvelor.app.domain.entity.FeedItem

internal suspend fun MemesRepository.sendLike(
    meme: FeedItem,
    source: AnalyticsTracker.ScreenSource
): Boolean {
    val likedMeme = meme.toEntity().apply {
        markLikedNow()
    }
    likedMemesDao.insertMeme(likedMeme)
    // A failure while updating the own-meme copy is swallowed, so the emit and the event still
    // happen.
    try {
        getMyMeme(meme.memeId)?.also {
            myMemesDao.insertMeme(it.copy(stats = it.stats.copy(likes = it.stats.likes + 1)).apply { markLikedNow() })
        }
    } catch (e: Exception) {
        // don't care
    }
    memeUpdates.emit(meme)
    return sendMemeEvent(meme, MemeAction.LIKE, source)
}
