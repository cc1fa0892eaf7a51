/*
 * Plain fragment base that links a Hilt fragment component to the fragment. The first onAttach
 * wraps the host context, then injects the fragment, cast to MyMemesTabFeedFragment, through the
 * component viewed as a FragmentInjector. One FragmentComponentManager is made lazily under a
 * lock. getContext, onGetLayoutInflater and the view-model factory use that component's wrapped
 * context. Both onAttach overloads share the kept wrapper and the injected flag.
 */
package app.memes.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once on first use. Volatile so that the unlocked check in getComponentManager sees a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in app.memes.feed can extend this base.
     */
    HiltFragment() {
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null only while the fragment has never been attached. After that the kept wrapper is
        // returned even without a host.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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

    protected FragmentComponentManager createComponentManager() {
        // Called at most once per fragment, from inside the lock in getComponentManager, so an
        // override also runs at most once.
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Flag before call: a second attach skips injection, and so does a retry after a failed
        // injection. The explicit cast throws ClassCastException for a subclass that is not a
        // MyMemesTabFeedFragment.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).injectFragment((MyMemesTabFeedFragment) UnsafeCasts.unsafeCast(this));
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
     * Passes only when no wrapper exists yet or FragmentComponentManager.findActivity of the kept wrapper is this activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before ensureContextWrapper, so the check judges the wrapper made by an earlier
        // attach.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
