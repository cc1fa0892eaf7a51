/*
 * Enumerates ten report reason values, including NONE and UNRECOGNIZED alongside the specific
 * reasons.
 */
package com.talvelor.app.ui.view

enum class ReportReason {
    NONE,
    NOT_MEME,
    MEME_DUPLICATE,
    MEME_CONTENT_NOT_APPROPRIATE,
    INSULT,
    SPAM,
    COPYRIGHT,
    OTHER,
    UNRECOGNIZED,
    BAD_IMAGE_CONTENT
}
