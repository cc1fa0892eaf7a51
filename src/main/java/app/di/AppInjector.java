package app.di;

import com.talvelor.app.App;

/** Fills App's injected fields from the component that App itself holds. */
public final class AppInjector {
  private AppInjector() {
  }

  public static void inject(App app) {
    ((AppComponentBase) app.generatedComponent()).inject(app);
  }
}
