/*
 * The shared MemeActions calls are implemented by packing arguments into each use case's Params
 * and returning the use case result unchanged. Subclasses pass these four use cases up and add
 * their screen-specific calls. sendLike runs the CheckMemeState use case and sendUnlike runs
 * ReportMeme. The constructor parameter names follow the method each one serves, not its type.
 */
package app.memes.interaction

import app.analytics.AnalyticsTracker.ScreenSource
import app.like.usecase.CheckMemeState
import app.like.usecase.ObserveMemes
import app.like.usecase.ReportMeme
import app.like.usecase.TrackMemeEvent
import com.talvelor.app.domain.entity.FeedItem
import app.memes.api.MemeActions
import app.data.request.MemeAction

abstract class BaseProfileViewModel constructor(
    private val getLikeStateUseCase: ObserveMemes,
    private val sendLikeUseCase: CheckMemeState,
    private val sendUnlikeUseCase: ReportMeme,
    private val sendMemeEventUseCase: TrackMemeEvent,
) : MemeActions {
    override suspend fun sendMemeEvent(
        meme: FeedItem,
        memeActionType: MemeAction,
        screenSource: ScreenSource,
    ) = sendMemeEventUseCase(
        TrackMemeEvent.Params(
            meme,
            memeActionType,
            screenSource
        )
    )

    override suspend fun sendLike(
        meme: FeedItem,
        screenSource: ScreenSource,
    ) = sendLikeUseCase(CheckMemeState.Params(meme, screenSource))

    /**
     * Takes no arguments, so the use case is invoked without Params.
     */
    override suspend fun observeLikeState() = getLikeStateUseCase()

    override suspend fun sendUnlike(
        meme: FeedItem,
        screenSource: ScreenSource,
    ) = sendUnlikeUseCase(ReportMeme.Params(meme, screenSource))
}
