package com.talvelor.app.ui.reportmeme

/**
 * Declaration order sets the ordinals, so reordering changes ordinal and compareTo results.
 */
enum class ReportReason{
    COPYRIGHT_OWNER,REPRESENTATIVE
}
