/*
 * Epoxy model for the user row in settings: bind sets the row click listener, picks where the icon
 * comes from, and shows the title and description only when they are non-blank.
 */
package com.talvelor.app.ui.settings

import android.view.View
import androidx.annotation.DrawableRes
import app.flowbinding.setVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import `fun`.tickle.app.R

@EpoxyModelClass(layout = R.layout.view_settings_main_user)
abstract class BaseSettingsMainUserModel : EpoxyModelWithHolder<SettingsMainUserHolder>() {

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    @DrawableRes
    var iconRes: Int = 0

    @EpoxyAttribute
    var iconUrl: String? = null

    @EpoxyAttribute
    var description: String? = null

    @EpoxyAttribute
    var title: String? = null

    override fun bind(holder: SettingsMainUserHolder) {
        val context = holder.itemView.context
        holder.itemView.setOnClickListener(clickListener)
        // The icon is shown when a non-blank URL or a nonzero resource id is set, and hidden when
        // neither is.
        holder.icon.setVisible(!iconUrl.isNullOrBlank() || iconRes != 0)
        // A URL takes priority over the resource: Glide loads it cropped to a circle and shows
        // iconRes as the placeholder until the image arrives.
        if (iconUrl != null) {
            Glide.with(context)
                    .load(iconUrl)
                    .transform(CircleCrop())
                    .placeholder(iconRes)
                    .into(holder.icon)
        } else if (iconRes != 0) {
            // Clearing first cancels any Glide request left from an earlier bind of this recycled
            // view, so a late image cannot overwrite the resource set next.
            Glide.with(context)
                    .clear(holder.icon)
            holder.icon.setImageResource(iconRes)
        } else {
            Glide.with(context)
                    .clear(holder.icon)
        }
        holder.title.setVisible(!title.isNullOrBlank())
        holder.title.text = title
        holder.description.setVisible(!description.isNullOrBlank())
        holder.description.text = description
    }
}
