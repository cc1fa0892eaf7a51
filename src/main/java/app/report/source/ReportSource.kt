package app.report.source

import app.domain.AuthRepository
import com.talvelor.app.ui.reportmeme.ReportMessage

/**
 * Sends a report about a meme.
 */
class ReportSource(private val repo: AuthRepository) {
    suspend operator fun invoke(request: ReportMessage) = repo.sendMemeReport(request)
}
