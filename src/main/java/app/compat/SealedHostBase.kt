/*
 * Sealed base combining a main coroutine dispatcher with Delay support.
 */
package app.compat

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

sealed class SealedHostBase : MainCoroutineDispatcher(), Delay
