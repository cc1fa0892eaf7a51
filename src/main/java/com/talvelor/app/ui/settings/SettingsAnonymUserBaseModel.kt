/*
 * Epoxy model for the row shown to anonymous users; bind attaches clickListener to the sign-up
 * button rather than to the whole row.
 */
package com.talvelor.app.ui.settings

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `fun`.tickle.app.R

@EpoxyModelClass(layout = R.layout.view_settings_anonym_user)
abstract class SettingsAnonymUserBaseModel : EpoxyModelWithHolder<SettingsAnonymUserHolder>() {

    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var text: String? = null

    override fun bind(holder: SettingsAnonymUserHolder) {
        holder.signUpBtn.setOnClickListener(clickListener)
    }


}
