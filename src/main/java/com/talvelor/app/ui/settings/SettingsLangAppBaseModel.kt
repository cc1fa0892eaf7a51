/*
 * Epoxy model for a language choice row: bind sets the row click listener and the title text, and
 * marks the checked row with a checkmark at the end.
 */
package com.talvelor.app.ui.settings

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `fun`.tickle.app.R

@EpoxyModelClass(layout = R.layout.view_settings_lang)
abstract class SettingsLangAppBaseModel : EpoxyModelWithHolder<SettingsLangAppHolder>() {

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    var checked: Boolean = false

    @EpoxyAttribute
    var visible: Boolean = false

    override fun bind(holder: SettingsLangAppHolder) {
        holder.itemView.setOnClickListener(clickListener)
        holder.title.text = text
        // takeIf yields null when checked is false, and ?: 0 turns that into 0, which removes the
        // end drawable so a recycled row drops a checkmark left from an earlier bind.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_checkmark.takeIf { checked } ?: 0,
                0)
    }
}
