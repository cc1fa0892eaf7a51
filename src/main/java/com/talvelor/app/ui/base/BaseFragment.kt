package com.talvelor.app.ui.base

import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.ScreenSource
import app.di.FragmentComponent
import com.talvelor.app.ui.my_profile.edit.EditNicknameFragment
import com.talvelor.app.ui.my_profile.edit.EditProfileFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The edit screens' base: injected through the fragment component on the first attach, creates
 * view models through the component's view-model map and reports itself under screenSource.
 */
abstract class BaseFragment : AnalyticsFragment(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }

    private var injected = false

    open val screenSource: ScreenSource = ScreenSource.UNDEFINED

    override val screen: ScreenSource
        get() = screenSource

    protected val analyticsTracker: AnalyticsTracker
        get() = analytics

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            inject(generatedComponent() as FragmentComponent)
        }
    }

    /** Fills this fragment's injected fields; a screen with fields of its own overrides it. */
    protected open fun inject(component: FragmentComponent) {
        when (this) {
            is EditProfileFragment -> component.inject(this)
            is EditNicknameFragment -> component.inject(this)
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    fun feedback(): Feedback = Feedback()

    /** Short feedback on the screen's view. */
    inner class Feedback {
        fun showSuccess(): Feedback {
            view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            return this
        }
    }
}
