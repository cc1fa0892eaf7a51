/*
 * Reasons a user can pick when reporting a meme.
 */
package com.talvelor.app.ui.reportmeme

enum class ReportReason2 {
    SPAM,
    INSULTING,
    COPYRIGHT
}
