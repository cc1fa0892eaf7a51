/*
 * Actions the report screen can send; Submit carries a finished ReportMessage.
 */
package com.talvelor.app.ui.reportmeme

sealed class ReportAction {
    data class Submit(val reportMessage: ReportMessage) : ReportAction()
}
