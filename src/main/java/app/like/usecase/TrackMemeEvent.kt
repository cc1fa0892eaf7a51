/*
 * Declares a suspending use case that takes a feed item, a MemeAction event and a screen source,
 * and returns a Boolean.
 */
package app.like.usecase

import app.analytics.AnalyticsTracker.ScreenSource
import app.common.usecase.UseCase
import app.common.usecase.UseCase.UseCaseParams
import app.data.request.MemeAction
import com.talvelor.app.domain.entity.FeedItem

interface TrackMemeEvent : UseCase<Boolean, TrackMemeEvent.Params> {
    override suspend fun execute(params: Params): Boolean

    data class Params(
        val meme: FeedItem,
        val event: MemeAction,
        val screenSource: ScreenSource
    ) : UseCaseParams
}
