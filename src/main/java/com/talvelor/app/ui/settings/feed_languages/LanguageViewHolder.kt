/*
 * Holds the row's title TextView, found by R.id.title through the bindView delegate.
 */
package com.talvelor.app.ui.settings.feed_languages

import android.widget.TextView
import app.upload.BaseEpoxyHolder
import `fun`.tickle.app.R

class LanguageViewHolder : BaseEpoxyHolder() {

    val title by bindView<TextView>(R.id.title)
}
