/*
 * Base class that gives an Epoxy-backed feed fragment Hilt dependency injection. On attach, the
 * host context is wrapped by FragmentComponentManager, and the fragment then injects itself once
 * through the component. The component manager is built lazily under a lock and shared by all
 * later generatedComponent calls. The wrapped context is what getContext returns, layout inflation
 * uses a wrapped inflater, and view model creation goes through Hilt's default factory.
 */
package app.memes;

import app.feed.base.BaseFeedFragment;
import app.feed.base.ControllerCallback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.airbnb.epoxy.EpoxyController;
import com.talvelor.app.ui.my_profile.liked_memes.LikedFeedFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltEpoxyFragment<Controller extends EpoxyController &
        ControllerCallback> extends BaseFeedFragment<Controller> implements
        GeneratedComponentManager<Object> {

    /**
     * Built on first need from the base context and then reused, so getContext keeps handing out
     * the same wrapper.
     */
    private ContextWrapper contextWrapper;
    /**
     * Limits injection to a single run, because both onAttach overloads call injectFragment.
     */
    private boolean injected = false;
    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() because this class's getContext override calls this method
            // and would recurse.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * The component must implement LikedFeedFragmentInjector, and the cast of this to
     * LikedFeedFragment fails at runtime for any other subclass.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((LikedFeedFragmentInjector) generatedComponent())
                    .injectLikedFeedFragment((LikedFeedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only before the first attach; once a wrapper exists it is returned even if
        // the base context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so the base context is set when the wrapper is created.
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflated views get a context wrapped around this fragment rather than the plain activity
        // context.
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState),
                        this
                )
        );
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked: the common path reads the volatile field without locking, and the second
        // check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Passes on first attach (no wrapper yet) or when the wrapper's activity is this activity;
        // reattaching to a different activity fails with this message.
        Preconditions.checkState(
                wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }
}
