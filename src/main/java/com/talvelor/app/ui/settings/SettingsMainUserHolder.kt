/*
 * Holder for the user row: it looks up the icon, title and description views by id through
 * bindView and exposes each through a read-only getter for BaseSettingsMainUserModel.
 */
package com.talvelor.app.ui.settings

import android.widget.ImageView
import android.widget.TextView
import app.upload.BaseEpoxyHolder
import `fun`.tickle.app.R

class SettingsMainUserHolder : BaseEpoxyHolder() {
    private val iconView by bindView<ImageView>(R.id.icon)
    private val titleView by bindView<TextView>(R.id.title)
    private val descView by bindView<TextView>(R.id.desc)

    val icon: ImageView get() = iconView
    val title: TextView get() = titleView
    val description: TextView get() = descView
}
