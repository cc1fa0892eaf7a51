/*
 * Exposes the map from view-model class name to provider that Hilt's view-model factory reads;
 * getHiltViewModelMap returns getViewModelMap, which the concrete subclass supplies.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/** One per view-model creation: maps view-model class names to their providers. */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
    GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  public abstract Map<String, Provider<ViewModel>> getViewModelMap();

  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    return getViewModelMap();
  }
}
