/*
 * Enumerates four load states: loading, content shown, error, and nothing to show.
 */
package com.talvelor.app.ui.view

enum class LoadState { LOADING, CONTENT, ERROR, NO_CONTENT }
