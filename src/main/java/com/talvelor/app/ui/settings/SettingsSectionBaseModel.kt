/*
 * Epoxy model for a section header whose title comes from a string resource id.
 */
package com.talvelor.app.ui.settings

import androidx.annotation.StringRes
import app.flowbinding.setVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `fun`.tickle.app.R

@EpoxyModelClass(layout = R.layout.view_settings_section)
abstract class SettingsSectionBaseModel : EpoxyModelWithHolder<SettingsSectionHolder>() {

    @EpoxyAttribute
    @StringRes
    var textRes: Int = 0

    override fun bind(holder: SettingsSectionHolder) {
        val context = holder.itemView.context
        holder.title.setVisible(textRes != 0)
        // A textRes of 0 means no header: the title is hidden and set to null instead of calling
        // getString, which throws for id 0.
        holder.title.text = textRes.takeIf { it != 0 }?.let {
            context.getString(it)
        }
    }

}
