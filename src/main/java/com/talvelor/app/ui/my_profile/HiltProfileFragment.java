/*
 * Gives ProfileFragment a dependency-injection component and injects its members when it attaches.
 * componentManager() lazily builds the FragmentComponentManager, and its component is cast to
 * ProfileFragmentInjector. The host context is wrapped once and returned from getContext(), and
 * the layout inflater is wrapped the same way, so lookups and inflated views see this fragment's
 * component. View models get their default factory through DefaultViewModelFactories.
 */
package com.talvelor.app.ui.my_profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.talvelor.app.ui.base.AnalyticsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltProfileFragment extends AnalyticsFragment implements GeneratedComponentManager<Object> {
  /**
   * Read outside the lock in componentManager(); volatile lets other threads see a fully built
   * manager.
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
      // Before attach, with no wrapper yet, this returns null as a plain Fragment would. Once
      // built, the wrapper keeps being returned, because this class never resets the field.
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
        // This second check, made under the lock, stops two threads that both saw null from
        // building two managers.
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
      // The flag is set before injecting, so a later call from the other onAttach overload, or
      // from a re-attach, does nothing.
      injected = true;
      ProfileFragmentInjector injector = ((ProfileFragmentInjector) (generatedComponent()));

      // Assumes the concrete instance is a ProfileFragment. If the component does not implement
      // ProfileFragmentInjector, the cast above throws ClassCastException.
      injector.injectFragment((ProfileFragment) UnsafeCasts.unsafeCast(this));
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
    // A first attach passes, because the wrapper is still null. A later attach throws if the
    // wrapper belongs to a different activity than the one passed in.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    createComponentContext();
    inject();
  }
}
