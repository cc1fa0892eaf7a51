/*
 * Gives PublicMemesFeedFragment an injection component while keeping BaseFeedFragment's generic
 * Controller type. The Controller must be both an EpoxyController and a ControllerCallback.
 * componentManager() lazily creates one FragmentComponentManager per instance, and inject() casts
 * its component to PublicMemesFeedFragmentInjector. Either onAttach overload wraps the host
 * context and injects, but only the first call has any effect. getContext() and the layout
 * inflater both hand out component-aware wrappers, and the default view-model factory is routed
 * through DefaultViewModelFactories.
 */
package com.talvelor.app.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.epoxy.EpoxyController;

import app.feed.base.BaseFeedFragment;
import app.feed.base.ControllerCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltPublicMemesFeedFragment<Controller extends EpoxyController & ControllerCallback> extends BaseFeedFragment<Controller> implements GeneratedComponentManager<Object> {
  /**
   * Volatile because componentManager() reads it without holding the lock.
   */
  private volatile FragmentComponentManager componentManager;

  // Wraps the fragment's context once, on first use.
  private void createComponentContext() {
    if (componentContext == null) {
      // Calls super.getContext(), because this class's own getContext() returns this wrapper. Both
      // onAttach overloads call super.onAttach first, so the base context is set by the time this
      // runs.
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
      // Returns null only while both the base context and the wrapper are missing. After the first
      // wrap, the same wrapper is returned.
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
        // Rechecked inside the lock so that racing callers create only one manager.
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
      // Marked before the injector runs, so repeated onAttach calls cannot inject twice.
      injected = true;
      PublicMemesFeedFragmentInjector injector = ((PublicMemesFeedFragmentInjector) (generatedComponent()));

      // The cast assumes the running instance is a PublicMemesFeedFragment.
      injector.injectFragment((PublicMemesFeedFragment) UnsafeCasts.unsafeCast(this));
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
    // Throws IllegalStateException when an existing wrapper's activity differs from this activity.
    // A null wrapper always passes.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createComponentContext();
    inject();
  }
}
