/*
 * Gives MainFeedFragment its component: a manager created lazily under a lock, a context wrapper
 * made on attach and returned by getContext, and one injection on the first attach. Both onAttach
 * overloads run the same steps, and the injected flag keeps the second from injecting again.
 */
package com.talvelor.app.ui.feed.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.epoxy.EpoxyController;

import app.feed.base.BaseFeedFragment;
import app.feed.base.ControllerCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The Hilt base of MainFeedFragment: wraps its context, hands it the Hilt view-model factory and
 * injects it once, on attach, through MainFeedFragmentInjector.
 */
public abstract class HiltMainFeedFragment<Controller extends EpoxyController & ControllerCallback> extends BaseFeedFragment<Controller> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  /**
   * Volatile so the unlocked null check in componentManager() sees a manager fully built by
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void createComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because the getContext override below would call back into this
      // method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while no manager exists, and the second check
    // stops two threads from each building one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Null only while the fragment was never attached and is not attached now; once the wrapper
    // exists it is returned, even after detach.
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

  protected void inject() {
    if (!injected) {
      // Set before injecting so a nested or repeated attach cannot inject twice; the unchecked
      // cast assumes this object is a MainFeedFragment.
      injected = true;
      ((MainFeedFragmentInjector) generatedComponent()).inject(UnsafeCasts.<MainFeedFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    // The framework's onAttach(Context) calls onAttach(Activity) when the host has an activity, so
    // the overload below has usually already made the wrapper and injected, and these two calls
    // change nothing.
    super.onAttach(context);
    createComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper exists and points to a different activity than the
    // one now attaching.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
