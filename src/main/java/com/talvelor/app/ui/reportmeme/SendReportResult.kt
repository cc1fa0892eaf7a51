/*
 * Outcome of sending a report; a failure keeps the thrown error.
 */
package com.talvelor.app.ui.reportmeme

sealed class SendReportResult {
    data class SendReportFailure(val throwable: Throwable) : SendReportResult()

    object SendReportSuccess : SendReportResult()
}
