/*
 * Holder that finds the sign-up button by id and exposes it read-only.
 */
package com.talvelor.app.ui.settings

import android.view.View
import app.upload.BaseEpoxyHolder
import `fun`.tickle.app.R

class SettingsAnonymUserHolder : BaseEpoxyHolder() {
    private val signUpBtnView by bindView<View>(R.id.signUpBtn)

    val signUpBtn: View get() = signUpBtnView
}
