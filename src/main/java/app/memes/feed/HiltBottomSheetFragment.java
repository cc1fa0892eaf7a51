package app.memes.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

import com.google.android.material.bottomsheet.b_2;

import app.di.ComponentFinder;
import app.di.GeneratedComponentHolder;
import app.di.HiltViewModelFactory;
import app.di.PreconditionUtil;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Bottom sheet base that injects MemesBottomSheet once, on first attach.
 */
public abstract class HiltBottomSheetFragment extends b_2 implements GeneratedComponentHolder {
    private volatile g_2 componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Built once from the host context and reused by every later getContext call.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking on componentLock; the volatile field yields one manager per fragment.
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
     * Returns null only before any context or wrapper exists. After that the kept wrapper is
     * returned.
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
     * super first, so the wrapper is built from a non-null host context.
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
     * A kept wrapper must map through g_2.d to this same activity, or the check fails.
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
     * Reached from both onAttach overloads. Setting the flag first limits injection to one attempt
     * even if it throws. Casts throw on mismatched types.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MemesFragmentInjector) generatedComponent()).injectFragment((MemesBottomSheet) ComponentFinder.find(this));
    }
}
