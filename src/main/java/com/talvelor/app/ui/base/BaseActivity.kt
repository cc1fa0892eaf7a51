package com.talvelor.app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The app's activities' base: builds the activity component (through the application's component), injects the
 * activity before its onCreate runs, serves fragments their component and creates view models through the
 * component's view-model map.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnce()
        super.onCreate(savedInstanceState)
    }

    private fun injectOnce() {
        if (!injected) {
            injected = true
            inject(generatedComponent() as ActivityComponent)
        }
    }

    /** Fills this activity's injected fields; each activity class with fields overrides it. */
    protected open fun inject(component: ActivityComponent) {
        if (this is LocaleActivity) component.inject(this)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}
