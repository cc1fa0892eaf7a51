/*
 * Holder that looks up the one-line row's title TextView by id and exposes it.
 */
package com.talvelor.app.ui.settings

import android.widget.TextView
import app.upload.BaseEpoxyHolder
import `fun`.tickle.app.R

class SettingsMainSingleLineHolder : BaseEpoxyHolder() {
    private val titleView by bindView<TextView>(R.id.title)

    val title: TextView get() = titleView

}
