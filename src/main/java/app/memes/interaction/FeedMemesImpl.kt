/*
 * Memes for the feed. Like, unlike, event and like-state calls come from BaseProfileViewModel.
 * Loading the next batch is handed to the FetchMemeSet use case held in loadNextDoseUseCase.
 */
package app.memes.interaction

import app.like.usecase.CheckMemeState
import app.like.usecase.FetchMemeSet
import app.like.usecase.GetMemeSet
import app.like.usecase.ObserveMemes
import app.like.usecase.ReportMeme
import app.like.usecase.TrackMemeEvent
import app.memes.api.FeedMemesApi

class FeedMemesImpl constructor(
    getMemesUseCase: GetMemeSet,
    private val loadNextDoseUseCase: FetchMemeSet,
    getLikeStateUseCase: ObserveMemes,
    sendLikeUseCase: CheckMemeState,
    sendUnlikeUseCase: ReportMeme,
    sendMemeEventUseCase: TrackMemeEvent,
) : BaseProfileViewModel(
    getLikeStateUseCase,
    sendLikeUseCase,
    sendUnlikeUseCase,
    sendMemeEventUseCase,
), FeedMemesApi {

    /**
     * The use case is invoked with no parameters and its result is returned as is.
     */
    override suspend fun fetchNextDose() = loadNextDoseUseCase()
}
