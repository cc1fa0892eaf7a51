/*
 * Epoxy model for a one-line settings row: bind copies the click listener, the text and the start
 * icon from the model's attributes onto the row view and its title, through
 * SettingsMainSingleLineHolder.
 */
package com.talvelor.app.ui.settings

import android.view.View
import androidx.annotation.DrawableRes
import app.flowbinding.setVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `fun`.tickle.app.R

@EpoxyModelClass(layout = R.layout.view_settings_main_singleline)
abstract class BaseSettingsMainSingleLineModel : EpoxyModelWithHolder<SettingsMainSingleLineHolder>() {

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    @DrawableRes
    var drawableRes: Int = 0

    override fun bind(holder: SettingsMainSingleLineHolder) {
        holder.itemView.setOnClickListener(clickListener)
        // The title is hidden only for null or empty text, so a blank string such as a single
        // space keeps it visible.
        holder.title.setVisible(!text.isNullOrEmpty())
        holder.title.text = text
        // start drawable from the model, fixed drawable resource at the end
        holder.title.setCompoundDrawablesWithIntrinsicBounds(
                drawableRes,
                0,
                2131230996,
                0)

    }
}
