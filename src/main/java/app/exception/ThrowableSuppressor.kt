package app.exception

import app.random.LocalRandom
import app.random.RandomSource
import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection and creates the default [RandomSource].
 */
open class ThrowableSuppressor {

    /**
     * Calls `cause.addSuppressed(exception)` through reflection when that method is available.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The holder object is initialised on first use, so the reflective lookup runs once per
        // class loader, not on every call.
        val addSuppressedMethod = SuppressMethodHolder.addSuppressedMethod
        // When the method is absent, the call does nothing and the suppressed exception is
        // dropped.
        if (addSuppressedMethod != null) {
            addSuppressedMethod.invoke(cause, exception)
        }
    }

    /**
     * Holder for the reflected method to implement addSuppressed(Throwable).
     */
    private object SuppressMethodHolder {

        /**
         * The <tt>Throwable.addSuppressed</tt> method, or <tt>null</tt> if unavailable.
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
            // The name is checked first, so single() only runs on methods named addSuppressed.
            it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
        }

        init {
            // Looks up getSuppressed; the match is not kept.
            val methods = Throwable::class.java.methods
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }

    /**
     * Each call returns a new LocalRandom.
     */
    open fun createDefault(): RandomSource {
        return LocalRandom()
    }
}
