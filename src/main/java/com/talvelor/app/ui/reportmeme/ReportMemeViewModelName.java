package com.talvelor.app.ui.reportmeme;

public final class ReportMemeViewModelName {
  /**
   * Returns the fully qualified class name of the report meme view model.
   */
  public static String viewModelClassName() {
    // Plain string literal, so renaming the view model class will not update it.
    return "com.talvelor.app.ui.reportmeme.ReportMemeViewModel";
  }
}
