/*
 * Covers the user's own memes: observing and requesting them, deleting one, and recording a meme's
 * send state, on top of the shared actions. The send-state call goes through ReportGateway,
 * imported under the alias UpdateSendStateUseCase, so the field name and its nested
 * UpdateSendStateRequest type both read through that alias. Every other method is
 * expression-bodied and returns its use case's result directly.
 */
package app.memes.interaction

import app.like.usecase.CheckMemeState
import app.like.usecase.GetProfileCategories
import app.like.usecase.MemeCommand
import app.like.usecase.ObserveMemeCategories
import app.like.usecase.ObserveMemes
import app.like.usecase.ReportMeme
import app.like.usecase.TrackMemeEvent
import app.profile.MyMemeState
import com.talvelor.app.domain.entity.MyMeme
import app.memes.api.MyMemesApi
import app.gateway.ReportGateway as UpdateSendStateUseCase

class MyMemesImpl constructor(
    private val getMyMemesUseCase: ObserveMemeCategories,
    private val requestMyMemesUseCase: GetProfileCategories,
    private val deleteMyMemeUseCase: MemeCommand,
    private val updateSendStateUseCase: UpdateSendStateUseCase,
    getLikeStateUseCase: ObserveMemes,
    sendLikeUseCase: CheckMemeState,
    sendUnlikeUseCase: ReportMeme,
    sendMemeEventUseCase: TrackMemeEvent,
) : BaseProfileViewModel(
    getLikeStateUseCase,
    sendLikeUseCase,
    sendUnlikeUseCase,
    sendMemeEventUseCase,
), MyMemesApi {

    /**
     * The block body returns Unit and drops whatever the gateway call returns. The three ids and
     * the state are passed in the same order they arrive.
     */
    override suspend fun updateSendState(
        memeInternalId: String,
        localTaskId: String,
        state: MyMemeState,
    ) {
        updateSendStateUseCase(UpdateSendStateUseCase.UpdateSendStateRequest(memeInternalId, localTaskId, state))
    }

    override suspend fun getMyMemes() = getMyMemesUseCase()
    /**
     * The whole MyMeme is handed to MemeCommand, not just its id.
     */
    override suspend fun deleteMyMeme(meme: MyMeme) = deleteMyMemeUseCase(MemeCommand.Params(meme))
    /**
     * shouldRefetch passes through unchanged in GetProfileCategories.Params.
     */
    override suspend fun requestMyMemes(shouldRefetch: Boolean) =
        requestMyMemesUseCase(GetProfileCategories.Params(shouldRefetch))
}
