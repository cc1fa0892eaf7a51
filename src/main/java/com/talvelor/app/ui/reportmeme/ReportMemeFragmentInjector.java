/*
 * Contract the generated component meets so the base class can inject a ReportMemeFragment.
 */
package com.talvelor.app.ui.reportmeme;

public interface ReportMemeFragmentInjector {
  void inject(ReportMemeFragment reportMemeFragment);
}
