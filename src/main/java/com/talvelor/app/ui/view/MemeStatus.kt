/*
 * Enumerates eight meme status values, from NONE through uploading and review to live, rejected or
 * suspended.
 */
package com.talvelor.app.ui.view

enum class MemeStatus {
    NONE,
    UPLOADING,
    PENDING,
    UPLOAD_ERROR,
    IN_REVIEW,
    LIVE,
    REJECTED,
    SUSPENDED
}
