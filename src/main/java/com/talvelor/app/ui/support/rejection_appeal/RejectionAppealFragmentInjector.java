package com.talvelor.app.ui.support.rejection_appeal;

/**
 * HiltRejectionAppealFragment casts its generated component to this type before injecting.
 */
public interface RejectionAppealFragmentInjector {
  /**
   * Injects dependencies into the injectee.
   */
  void injectFragment(RejectionAppealFragment rejectionAppealFragment);
}
