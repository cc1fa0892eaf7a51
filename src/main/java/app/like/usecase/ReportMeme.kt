/*
 * Declares a suspending use case that takes a feed item with its screen source and returns a
 * Boolean result.
 */
package app.like.usecase

import app.analytics.AnalyticsTracker.ScreenSource
import app.common.usecase.UseCase
import app.common.usecase.UseCase.UseCaseParams
import com.talvelor.app.domain.entity.FeedItem

interface ReportMeme : UseCase<Boolean, ReportMeme.Params> {
    override suspend fun execute(params: Params): Boolean

    data class Params(
        val meme: FeedItem,
        val screenSource: ScreenSource,
    ) : UseCaseParams
}
