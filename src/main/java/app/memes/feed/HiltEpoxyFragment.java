/*
 * Base for a feed fragment built on BaseFeedFragment, whose controller is both an EpoxyController
 * and a ControllerCallback. It adds Hilt component wiring. The first onAttach wraps the host
 * context, then injects the fragment as a MyMemesFeedFragment through the component cast to
 * MemesFeedInjector. A single FragmentComponentManager is created lazily under a lock and backs
 * generatedComponent. Wrapped contexts are returned from getContext and used by
 * onGetLayoutInflater, and view models are created through the DefaultViewModelFactories factory.
 * The kept wrapper and the injected flag are shared by both onAttach overloads.
 */
package app.memes.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.feed.base.BaseFeedFragment;
import app.feed.base.ControllerCallback;

import com.airbnb.epoxy.EpoxyController;
import com.talvelor.app.ui.my_profile.my_memes.MyMemesFeedFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltEpoxyFragment<Controller extends EpoxyController & ControllerCallback> extends BaseFeedFragment<Controller> implements GeneratedComponentManager<Object> {
    /**
     * Lazily created once. The volatile read plus componentLock make concurrent first calls agree
     * on a single manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Passes super.getContext() because the overridden getContext would recurse into this
            // method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Stays null until the first attach. A wrapper made earlier keeps being returned after the
        // host context becomes null.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base class's default factory to DefaultViewModelFactories as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    /**
     * The check passes when no wrapper exists yet or FragmentComponentManager.findActivity of it is this activity; otherwise it
     * fails with the given message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before any wrapper is created here, so the check compares a wrapper from an
        // earlier attach with the activity now passed in.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag turns this into a no-op if onAttach(Context) already injected.
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set first, so a repeat attach or a throwing injection never runs injection again. The
        // explicit cast throws ClassCastException unless the subclass is a MyMemesFeedFragment.
        this.injected = true;
        ((MemesFeedInjector) generatedComponent()).injectFeed((MyMemesFeedFragment) UnsafeCasts.unsafeCast(this));
    }
}
