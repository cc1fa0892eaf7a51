/*
 * Adds component-based injection to a plain androidx Fragment for PublicProfileFragment.
 * componentManager() builds the FragmentComponentManager once, under double-checked locking.
 * onAttach wraps the host context and calls inject(), which casts the component to
 * PublicProfileFragmentInjector and injects this instance once. The wrapped context is also what
 * getContext() returns and what the layout inflater uses. The two constructors pass straight
 * through to Fragment.
 */
package com.talvelor.app.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltPublicProfileFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile because it is read without the lock on the fast path of componentManager().
   */
  private volatile FragmentComponentManager componentManager;

  // Wraps the fragment's context once, on first use.
  private void createComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
      return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
      // Mirrors Fragment's null result before attach. Once the wrapper exists, it is returned even
      // if the base context is no longer available.
      if (super.getContext() == null && componentContext == null) {
          return null;
      }
      createComponentContext();
      return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check runs under componentLock, so concurrent first callers share one
        // manager.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
  }

  // Injects the fragment's members only once, through the generated component.
  protected void inject() {
    if (!injected) {
      // Setting this first makes inject() idempotent across both onAttach overloads and any
      // re-attach.
      injected = true;
      PublicProfileFragmentInjector injector = ((PublicProfileFragmentInjector) (generatedComponent()));

      // Relies on the concrete instance being a PublicProfileFragment.
      injector.injectFragment((PublicProfileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
      super.onAttach(context);
      createComponentContext();
      inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Allows the first attach (no wrapper yet) or a re-attach to the same activity; any other case
    // throws.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createComponentContext();
    inject();
  }

  /**
   * Passes the layout resource to Fragment(int), which inflates it as the default view. Being
   * package-private, this constructor is callable only by subclasses in this package.
   */
  HiltPublicProfileFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  HiltPublicProfileFragment() {
    super();
  }
}
