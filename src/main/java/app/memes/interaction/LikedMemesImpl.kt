/*
 * Liked-meme access is added to the shared actions. getLikedMemes returns the ObserveMemeList
 * result. requestMyLikedMemes asks GetProfileMemes for a page, passing shouldRefetch through in
 * its Params. The remaining constructor arguments only feed the base class.
 */
package app.memes.interaction

import app.like.usecase.CheckMemeState
import app.like.usecase.GetProfileMemes
import app.like.usecase.ObserveMemeList
import app.like.usecase.ObserveMemes
import app.like.usecase.ReportMeme
import app.like.usecase.TrackMemeEvent
import app.data.api.ApiResult
import com.talvelor.app.domain.entity.Meme
import com.talvelor.app.ui.profile.PagedMemesResponse
import app.memes.api.LikedMemesApi

class LikedMemesImpl constructor(
    private val getLikedMemesUseCase: ObserveMemeList,
    private val requestMyLikedMemesUseCase: GetProfileMemes,
    getLikeStateUseCase: ObserveMemes,
    sendLikeUseCase: CheckMemeState,
    sendUnlikeUseCase: ReportMeme,
    sendMemeEventUseCase: TrackMemeEvent,
) : BaseProfileViewModel(
    getLikeStateUseCase,
    sendLikeUseCase,
    sendUnlikeUseCase,
    sendMemeEventUseCase,
), LikedMemesApi {

    override suspend fun getLikedMemes() = getLikedMemesUseCase()
    /**
     * The declared type allows both a failed ApiResult and a successful one whose page is null, so
     * callers must handle both.
     */
    override suspend fun requestMyLikedMemes(shouldRefetch: Boolean): ApiResult<PagedMemesResponse<Meme>?> =
        requestMyLikedMemesUseCase(GetProfileMemes.Params(shouldRefetch))
}
