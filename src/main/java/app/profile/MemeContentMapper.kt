/*
 * Turns any FeedItem into a Meme that a caller can use as an entity.
 */
package app.profile

import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.domain.entity.Meme

fun FeedItem.toEntity(): Meme {
    // A Meme comes back as the same object. Other items are rebuilt with copied content and stats.
    if (this is Meme)
        return this
    return Meme(
        memeId,
        profile,
        content.copy(
            largeImageDimension = content.largeImageDimension.copy()
        ),
        stats.copy()
    )
}
