/*
 * Wraps each new base context in the locale read from LocaleProvider, so the activity's resources
 * load in that language.
 */
package com.talvelor.app.ui.base

import android.content.Context
import com.talvelor.app.util.LocaleHelper
import locale.LocaleProvider

abstract class LocaleActivity : BaseActivity() {
  protected override fun attachBaseContext(newBase: Context) {
    val lang = LocaleProvider.getLocale(newBase)
    super.attachBaseContext(LocaleHelper.setLocale(newBase, lang))
  }
}
