/*
 * Runs coroutines on a Handler's thread: dispatch posts each block, delays post a resume that
 * cancellation removes, and the immediate variant skips posting when already on the handler's
 * looper.
 */
package app.compat

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** The main-thread dispatcher over a Handler that ChoreographerCompat builds. */
class HandlerWrapper(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : SealedHostBase() {

    /**
     * The immediate twin returns itself, so each non-immediate wrapper creates at most one extra
     * instance.
     */
    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else HandlerWrapper(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Capped at half of Long.MAX_VALUE so that adding the current uptime to the delay cannot
        // overflow.
        handler.postDelayed(resume, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }
}
