/*
 * Bottom sheet base that connects a Hilt fragment component to the fragment. The first attach
 * wraps the host context and injects the sheet, treated as a SuspendedMemeDialog, through the
 * component cast to BottomSheetInjector. The component manager is created lazily once and shared
 * by generatedComponent. getContext, the layout inflater and the view-model factory all route
 * through that component. A kept wrapper and an injected flag let either onAttach overload run
 * first without injecting twice.
 */
package app.memes.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBottomSheetInjectFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Set at most once under componentLock. Volatile lets the unlocked first check see a completed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps the framework's context, not this class's getContext, which would call back
            // into this method.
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
        // Returns null only if there has never been a wrapper and there is no host context now.
        // Otherwise the kept wrapper is returned, even after detach.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed in as the delegate that
        // DefaultViewModelFactories builds on.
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
     * The check fails if a kept wrapper's FragmentComponentManager.findActivity result is not this activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before ensureContextWrapper runs, so a null here means this is the first attach
        // and the check passes.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Marking before the call means any later onAttach skips injection, including after a
        // failed attempt. The explicit cast throws ClassCastException if the subclass is not a
        // SuspendedMemeDialog.
        this.injected = true;
        ((BottomSheetInjector) generatedComponent()).injectBottomSheet((SuspendedMemeDialog) UnsafeCasts.unsafeCast(this));
    }
}
