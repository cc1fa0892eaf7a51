package app.memes.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

import app.di.ComponentFinder;
import app.di.GeneratedComponentHolder;
import app.di.HiltViewModelFactory;
import app.di.PreconditionUtil;
import app.feed.base.BaseFeedFragment;
import app.feed.base.ControllerCallback;

import com.airbnb.epoxy.n_2;
import com.talvelor.app.ui.my_profile.my_memes.MyMemesFeedFragment;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Injects the feed fragment through the generated component, once, on first attach.
 */
public abstract class HiltEpoxyFragment<Controller extends n_2 & ControllerCallback> extends BaseFeedFragment<Controller> implements GeneratedComponentHolder {
    private volatile g_2 componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Built once from the host context and then kept, so later getContext calls return the same
     * wrapper.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking on componentLock. With the volatile field, each fragment gets exactly
     * one manager.
     */
    public final g_2 getComponentManager() {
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
        return getComponentManager().f();
    }

    /**
     * Returns null only while neither a host context nor a wrapper exists. Once built, the wrapper
     * is returned even after the host context is gone.
     */
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public q0_2.b_2 getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * super runs first so super.getContext() is set before the wrapper is built from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(g_2.c(super.onGetLayoutInflater(bundle), this));
    }

    /**
     * The check passes when no wrapper exists yet or g_2.d of it is this activity; otherwise it
     * fails with the given message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        PreconditionUtil.checkState(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * Both onAttach overloads call this. The flag is set before injecting, so there is one attempt
     * even if it throws. A wrong component or fragment type throws ClassCastException.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MemesFeedInjector) generatedComponent()).injectFeed((MyMemesFeedFragment) ComponentFinder.find(this));
    }
}
