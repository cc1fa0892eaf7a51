/*
 * User intents for a meme feed: refresh, load more and back carry no data, while the open, delete,
 * like and unlike intents carry a meme.
 */
package app.memes

import com.talvelor.app.domain.entity.Meme

sealed class MemeIntent {
    object Refresh : MemeIntent()
    object LoadMore : MemeIntent()
    object Back : MemeIntent()
    data class OpenMeme(val meme: Meme) : MemeIntent()
    data class DeleteMeme(val meme: Meme) : MemeIntent()
    data class LikeMeme(val meme: Meme, val isDoubleTap: Boolean) : MemeIntent()
    data class UnlikeMeme(val meme: Meme) : MemeIntent()
}
