/*
 * Gives the ConfirmBottomSheet, a BottomSheetDialogFragment, its Hilt wiring. A double-checked,
 * lazily built FragmentComponentManager supplies the component. A ContextWrapper created once from
 * the host context replaces getContext and wraps every layout inflater. Both onAttach overloads
 * create the wrapper after the superclass attach and then call inject. inject casts the component
 * to SettingsActivityInjector and fills the sheet's fields a single time. The default ViewModel
 * factory is wrapped so Hilt can supply injected view models.
 */
package com.talvelor.app.ui.settings;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base Bottom Sheet Fragment class for views that require field injection.
 */
public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements
    GeneratedComponentManagerHolder {

    /**
     * Volatile because componentManager reads it without holding the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Built on first need and reused; getContext returns it instead of the raw host context.
     */
    private ContextWrapper componentContext;

    /**
     * Guards inject so the component call happens once across both onAttach overloads.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns this fragment's component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so only one manager is ever created, even when two
                // threads pass the outer check together.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        // Overridable hook; componentManager calls it once and keeps the result.
        return new FragmentComponentManager(this);
    }

    private void injectIfNecessary() {
        if (componentContext == null) {
            // super.getContext() is used, not this class's getContext, which would return the
            // wrapper being built here.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * Injects the fragment if necessary.
     */
    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a thrown failure is not retried. The sheet must be a
            // ConfirmBottomSheet and the component a SettingsActivityInjector, otherwise the casts
            // throw ClassCastException.
            injected = true;
            ((SettingsActivityInjector) generatedComponent()).inject((ConfirmBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach; after the wrapper exists it is returned even once the host
        // context is null.
        if (super.getContext() == null && componentContext == null) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

    @Override
    public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return
            android.view.LayoutInflater.from(
                FragmentComponentManager
                    .createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(android.content.Context context) {
        // The superclass attach comes first so the host context exists when the wrapper is made
        // from it.
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // A wrapper from an earlier attach must point at this same activity; a different one fails
        // the check.
        Preconditions.checkState(wrappedActivity == null
                || FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory for injected view models.
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }
}
