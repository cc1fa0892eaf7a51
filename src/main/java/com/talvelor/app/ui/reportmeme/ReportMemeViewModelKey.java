package com.talvelor.app.ui.reportmeme;

import x9.d_2;
import x9.g_2;

public final class ReportMemeViewModelKey implements d_2<String> {
  public static String key() {
    // Built from viewModelClassName(), so the key follows any change to that name.
    return g_2.d(ReportMemeViewModelName.viewModelClassName());
  }
}
