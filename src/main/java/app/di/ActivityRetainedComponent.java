/*
 * Declares the component that Hilt keeps across an activity's configuration changes. Hilt's
 * managers reach it through the entry-point interfaces it implements, to read its retained
 * lifecycle and to ask it for builders of per-activity components.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** The component that lives as long as an activity's view models; it builds the activity components. */
public abstract class ActivityRetainedComponent
    implements dagger.hilt.android.components.ActivityRetainedComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint {
  @Override
  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

  /**
   * Each call returns a builder, and an activity component is made from it, so one retained
   * component can serve several activity components in turn.
   */
  @Override
  public abstract ActivityComponentBuilder activityComponentBuilder();
}
