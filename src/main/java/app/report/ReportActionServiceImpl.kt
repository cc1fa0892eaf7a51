/*
 * Implements the support service by routing each call to one of three sources, each of which
 * forwards its request to the repository; no state is kept between calls.
 */
package app.report

import app.profile.FeedbackRequest
import app.profile.RejectionAppeal
import app.report.api.ReportActionService
import app.report.source.AppealSource
import app.report.source.FeedbackMessageSource
import app.report.source.ReportSource
import com.talvelor.app.ui.reportmeme.ReportMessage

/**
 * The support repository: feedback, rejection appeals and meme reports.
 */
class ReportActionServiceImpl(
    private val appealSource: AppealSource,
    private val reportSource: ReportSource,
    private val feedbackMessageSource: FeedbackMessageSource
) : ReportActionService {
    override suspend fun reportContent(request: FeedbackRequest) = feedbackMessageSource(request)

    /**
     * The appeal goes to AppealSource, which sends it as a rejection appeal.
     */
    override suspend fun blockUser(appeal: RejectionAppeal) = appealSource(appeal)

    override suspend fun reportMeme(message: ReportMessage) = reportSource(message)
}
