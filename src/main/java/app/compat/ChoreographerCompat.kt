/*
 * Picks how to build a Handler on a Looper: Handler.createAsync on API 28 and up, the
 * three-argument constructor with the async flag set on API 16 to 27, and a plain Handler below 16
 * or when async is false.
 */
package app.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any exception while building, such as a reflection failure on API 28 and up, leaves this null.
 */
private val sHostInstance: SealedHostBase? = runCatching {
    HandlerWrapper(
        handler = createHandler(
            looper = Looper.getMainLooper(),
            async = true
        )
    )
}.getOrNull()

// Builds an async handler through reflection, since the public API for it is newer than the supported levels.
fun createHandler(
    looper: Looper,
    async: Boolean
): Handler {
    if (async && Build.VERSION.SDK_INT >= 16) {
        if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }

        return try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // If that hidden constructor is missing, the catch below falls back to a plain,
            // non-async Handler.
            constructor.newInstance(looper, null, true)
        } catch (ex: NoSuchMethodException) {
            Handler(looper)
        }
    }

    return Handler(looper)
}
