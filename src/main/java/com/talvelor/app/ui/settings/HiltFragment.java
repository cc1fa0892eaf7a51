/*
 * Wires SelectAppLanguageFragment into Hilt by extending the AndroidX Fragment. A
 * FragmentComponentManager is created lazily under a lock and supplies the generated component. A
 * ContextWrapper built from the host context replaces getContext and wraps layout inflaters. Each
 * onAttach overload calls the superclass, creates the wrapper if absent and calls inject. inject
 * casts the component to SelectAppLanguageInjector and fills the fragment only once.
 */
package com.talvelor.app.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base Fragment class for views that require field injection.
 */
public abstract class HiltFragment extends androidx.fragment.app.Fragment implements
    GeneratedComponentManagerHolder {

  /**
   * Volatile so the unlocked read in componentManager sees a manager fully built by another
   * thread.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Made once from the host context; also tells onAttach(Activity) which activity was seen before.
   */
  private ContextWrapper componentContext;
  /**
   * Stops a second component call when both onAttach overloads fire.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  HiltFragment() {
    super();
  }

  /**
   * Passes the layout id to Fragment, whose default onCreateView inflates it as the content view.
   */
  HiltFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only before the first attach; afterward the stored wrapper is returned.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    injectIfNecessary();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory for injected view models.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns this fragment's component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so two racing threads cannot each create a manager.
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
    return new FragmentComponentManager(this);
  }

  private void injectIfNecessary() {
    if (componentContext == null) {
      // Uses super.getContext() because this class's getContext returns the wrapper itself.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Injects the fragment if necessary.
   */
  protected void inject() {
    if (!injected) {
      // Set first, so an exception from injection is not retried. The instance must be a
      // SelectAppLanguageFragment and the component a SelectAppLanguageInjector, or the casts
      // throw ClassCastException.
      injected = true;
      ((SelectAppLanguageInjector) generatedComponent()).inject((SelectAppLanguageFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // The superclass attach runs first so the host context is available to build the wrapper.
    super.onAttach(context);
    injectIfNecessary();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return
        LayoutInflater.from(
            FragmentComponentManager
                .createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // An existing wrapper must belong to the activity now attaching; attaching to another activity
    // fails with this message.
    Preconditions.checkState(wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
    inject();
  }
}
