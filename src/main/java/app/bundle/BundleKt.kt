/*
 * Builds a Bundle from key/value pairs by choosing the typed put call that matches each value's
 * runtime type. The checks run in a fixed order: null, scalars, single references, primitive
 * arrays, object arrays by their element type, Serializable, and finally binder and size types on
 * new enough SDKs. The first matching branch wins, so the order matters wherever one type is also
 * another. A value that matches nothing throws IllegalArgumentException naming its class and key,
 * and pairs that come before it in the vararg have already been written by then.
 */
package app.bundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * Creates a new [Bundle] from the given array of pairs.
 */
@Suppress("UNCHECKED_CAST")
public inline fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle =
    Bundle(pairs.size).apply {
        for ((first, second) in pairs) {
            when (second) {
                null -> putString(first, null) // Any nullable type will suffice.

                // Scalars
                is Boolean -> putBoolean(first, second)
                is Byte -> putByte(first, second)
                is Char -> putChar(first, second)
                is Double -> putDouble(first, second)
                is Float -> putFloat(first, second)
                is Int -> putInt(first, second)
                is Long -> putLong(first, second)
                is Short -> putShort(first, second)

                // References
                is Bundle -> putBundle(first, second)
                is CharSequence -> putCharSequence(first, second)
                is Parcelable -> putParcelable(first, second)

                // Scalar arrays
                is BooleanArray -> putBooleanArray(first, second)
                is ByteArray -> putByteArray(first, second)
                is CharArray -> putCharArray(first, second)
                is DoubleArray -> putDoubleArray(first, second)
                is FloatArray -> putFloatArray(first, second)
                is IntArray -> putIntArray(first, second)
                is LongArray -> putLongArray(first, second)
                is ShortArray -> putShortArray(first, second)

                // Reference arrays
                is Array<*> -> {
                    // The array's declared element type decides the branch, not its contents, so
                    // arrayOf<Any>("a") has component Object, fails every check below and throws.
                    val componentType = second::class.java.componentType!!
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            putParcelableArray(first, second as Array<Parcelable>)
                        }
                        // String is tested before CharSequence because String is a CharSequence;
                        // in the other order an Array<String> would be stored with
                        // putCharSequenceArray.
                        String::class.java.isAssignableFrom(componentType) -> {
                            putStringArray(first, second as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            putCharSequenceArray(first, second as Array<CharSequence>)
                        }
                        // The whole array is stored as one Serializable value, not element by
                        // element.
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            putSerializable(first, second as Serializable)
                        }
                        else -> {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $valueType for key " +
                                "\"$first\"")
                        }
                    }
                }

                // Last resort. Also we must check this after Array<*> as all arrays are serializable.
                is Serializable -> putSerializable(first, second)

                else -> {
                    // putBinder exists only from API 18 and putSize/putSizeF only from API 21, so
                    // on older devices these values fall through to the exception.
                    if (Build.VERSION.SDK_INT >= 18 && second is IBinder) {
                        putBinder(first, second)
                    } else if (Build.VERSION.SDK_INT >= 21 && second is Size) {
                        putSize(first, second)
                    } else if (Build.VERSION.SDK_INT >= 21 && second is SizeF) {
                        putSizeF(first, second)
                    } else {
                        val valueType = second.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$first\"")
                    }
                }
            }
        }
    }
