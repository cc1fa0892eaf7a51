/*
 * Epoxy model for a divider row: it inflates its layout and binds no data.
 */
package com.talvelor.app.ui.settings

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import `fun`.tickle.app.R

@EpoxyModelClass(layout = R.layout.view_settings_divider)
abstract class BaseSettingsDividerModel : EpoxyModelWithHolder<SettingsDividerHolder>()
