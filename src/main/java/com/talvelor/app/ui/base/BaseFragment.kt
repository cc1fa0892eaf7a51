/*
 * Gives analytics fragments their own component. The first onAttach wraps the host context and
 * then injects through the component. From then on, getContext and inflated views go through
 * wrappers tied to this fragment. Subclasses choose the screen they report by overriding
 * screenSource, and feedback() starts a chain of haptic calls on the current view.
 */
package com.talvelor.app.ui.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.ScreenSource
import base.BaseFragmentInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions

/**
 * The Hilt base of the analytics screens that have no base of their own (the data request and the
 * edit screens): injected on the first attach through the fragment component's
 * [BaseFragmentInjector], creates view models with Hilt's factory and reports itself under
 * screenSource.
 */
abstract class BaseFragment : AnalyticsFragment(), GeneratedComponentManagerHolder {
    /**
     * Created on first use; Kotlin's default lazy is synchronized, so concurrent callers share one
     * manager.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Stays null until the first onAttach and is never cleared, so after a detach getContext still
     * returns it.
     */
    private var contextWrapper: ContextWrapper? = null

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
        val wrapped = contextWrapper
        // On the first attach the stored wrapper is null and the check passes; reattaching this
        // instance to a different activity later throws IllegalStateException.
        Preconditions.checkState(
            wrapped == null || FragmentComponentManager.findActivity(wrapped) == FragmentComponentManager.findActivity(context),
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        if (contextWrapper == null) {
            // Wraps super's context rather than getContext, which would return this wrapper once
            // it is set.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
        if (!injected) {
            // The flag is set before the call, so a repeat attach never injects twice.
            injected = true
            (generatedComponent() as BaseFragmentInjector).injectBaseFragment(this)
        }
    }

    override fun getContext(): Context? = contextWrapper ?: super.getContext()

    /**
     * Wrapping the inflater's context lets views inflated for this fragment reach its component
     * rather than only the activity's.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this))

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    fun feedback(): Feedback = Feedback()

    /** Short feedback on the screen's view. */
    inner class Feedback {
        // Does nothing when no view exists (before onCreateView or after onDestroyView) and
        // returns this so calls can chain.
        fun showSuccess(): Feedback {
            view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            return this
        }
    }
}
