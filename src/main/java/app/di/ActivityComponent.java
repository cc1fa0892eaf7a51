/*
 * Abstract activity-level Dagger component that generated code implements. Its inject methods fill
 * the fields of MainActivity and LocaleActivity, and the entry-point interfaces it implements let
 * Hilt's view-model factory and fragment component managers reach it.
 */
package app.di;

import com.talvelor.app.ui.MainActivity;
import com.talvelor.app.ui.base.LocaleActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per activity instance: injects the activity, gives Hilt's view-model factories and builds the fragment
 * components.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {
  public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelFactory();

  public abstract void inject(MainActivity activity);

  public abstract void inject(LocaleActivity activity);

  @Override
  public abstract FragmentComponentBuilder fragmentComponentBuilder();

  /**
   * Hilt reads the factory through this entry-point method, which forwards to the abstract
   * getViewModelFactory implemented by the generated component.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getViewModelFactory();
  }
}
