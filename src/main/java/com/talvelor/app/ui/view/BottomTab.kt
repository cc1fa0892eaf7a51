/*
 * Enumerates eight bottom tab values; the shown code gives them no fields or behaviour.
 */
package com.talvelor.app.ui.view

enum class BottomTab{
    FEED,
    GALLERY,
    MY_MEME,
    SEND,
    AD,
    RATE,
    INVITE,
    DOSE_LOADING
}
