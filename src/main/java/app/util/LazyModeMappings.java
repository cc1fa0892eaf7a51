/*
 * Gives each LazyThreadSafetyMode a fixed case number so a switch can branch on it rather than on
 * ordinals.
 */
package app.util;

import kotlin.LazyThreadSafetyMode;

/** Switch indices for LazyThreadSafetyMode. */
public final class LazyModeMappings {
  /**
   * Indexed by ordinal, sized to the enum; an unset mode reads 0, while NONE reads 3.
   */
  public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode = new int[LazyThreadSafetyMode.values().length];

  static {
    $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
    $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
    $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.NONE.ordinal()] = 3;
  }
}
