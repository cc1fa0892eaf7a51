/*
 * Holder for the divider row; it looks up no views.
 */
package com.talvelor.app.ui.settings

import app.upload.BaseEpoxyHolder

class SettingsDividerHolder : BaseEpoxyHolder()
