package app.compat

import wa.b2_2
import wa.r0_2

/**
 * Sealed, so every subclass must sit in this package and module.
 */
sealed class SealedHostBase : b2_2(), r0_2
