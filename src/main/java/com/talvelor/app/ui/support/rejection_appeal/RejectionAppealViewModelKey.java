package com.talvelor.app.ui.support.rejection_appeal;

import inject.Factory;
import inject.KeyFactory;

/**
 * Returns the name from RejectionAppealViewModelName, passed through KeyFactory.checkNotNull.
 */
public final class RejectionAppealViewModelKey implements Factory<String> {
  public static String key() {
    return KeyFactory.checkNotNull(RejectionAppealViewModelName.className());
  }
}
