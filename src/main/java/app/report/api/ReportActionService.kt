/*
 * Declares three suspending calls that each take one request object and return no value.
 */
package app.report.api

import app.profile.FeedbackRequest
import app.profile.RejectionAppeal
import com.talvelor.app.ui.reportmeme.ReportMessage

interface ReportActionService {

    suspend fun reportContent(request: FeedbackRequest)

    suspend fun blockUser(appeal: RejectionAppeal)

    suspend fun reportMeme(message: ReportMessage)

}
