package app.di;

import app.injection.ReceiverInjector;

import com.talvelor.app.App;
import com.talvelor.app.ui.feed.ChooseBroadcastReceiver;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import di.AppDependencies;

/**
 * The application component as its callers see it: App and the share receiver are injected through it, and Hilt's
 * activity managers build the retained component through retainedComponentBuilder; plain objects reach its
 * AppDependencies.Dependencies.
 */
public abstract class AppComponentBase implements GeneratedComponent, ReceiverInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, AppDependencies.Dependencies {
  public abstract void inject(App app);

  public abstract void inject(ChooseBroadcastReceiver receiver);

  public abstract ActivityRetainedComponentBuilder memeComponentBuilder();

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return memeComponentBuilder();
  }

  @Override
  public void injectReceiver(ChooseBroadcastReceiver receiver) {
    inject(receiver);
  }
}
