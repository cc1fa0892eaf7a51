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
 * Bottom sheet base that injects InjectableBottomSheet once, on first attach.
 */
public abstract class HiltBottomSheetInjectFragment extends b_2 implements GeneratedComponentHolder {
    private volatile g_2 componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Built once and kept, so every later getContext call gets the same wrapper.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
        }
    }

    /**
     * Double-checked locking on componentLock; the volatile field means one manager per fragment.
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
     * Returns null only until a host context or wrapper exists. The kept wrapper is returned
     * afterwards.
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
     * super first, so super.getContext() is set before the wrapper is built.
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
     * The check fails if a kept wrapper's g_2.d result is not this activity.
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
     * Both onAttach overloads land here. The flag is set before injecting, so a throwing injection
     * is not retried. Wrong types throw ClassCastException.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BottomSheetInjector) generatedComponent()).injectBottomSheet((InjectableBottomSheet) ComponentFinder.find(this));
    }
}
