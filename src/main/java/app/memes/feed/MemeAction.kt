/*
 * Lists the user intents the memes feed handles: paging and reloading, dismissing a modal, and
 * per-meme open, delete, like, unlike, and upload retry or cancel.
 */
package app.memes.feed

import com.talvelor.app.domain.entity.MyMeme

sealed class MemeAction {
    object LoadNextPage : MemeAction()
    object ReloadMemes : MemeAction()
    object DismissModal : MemeAction()
    data class OpenMeme(val meme: MyMeme) : MemeAction()
    data class DeleteMeme(val meme: MyMeme) : MemeAction()
    data class LikeMeme(val meme: MyMeme, val isDoubleTap: Boolean) : MemeAction()
    data class UnlikeMeme(val meme: MyMeme) : MemeAction()
    data class RetryUpload(val meme: MyMeme) : MemeAction()
    data class CancelUpload(val meme: MyMeme) : MemeAction()
}
