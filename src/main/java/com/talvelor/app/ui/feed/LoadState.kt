package com.talvelor.app.ui.feed

/**
 * Every state except IDLE appends a loading row after the memes.
 */
enum class LoadState {
  IDLE, // Nothing to show, do not add DoseLoadingModel
  LOADING,
  ERROR,
  EMPTY
}
