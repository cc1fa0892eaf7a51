package com.talvelor.app.ui

import app.di.ActivityComponent
import com.talvelor.app.ui.base.LocaleActivity

/** MainActivity's base: the chosen app language from LocaleActivity, and MainActivity's own injection. */
abstract class BaseActivity : LocaleActivity() {
    override fun inject(component: ActivityComponent) {
        component.inject(this as MainActivity)
    }
}
