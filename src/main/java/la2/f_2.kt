/*
 * Copies a collection's elements into arrays following the Collection.toArray rules: a builds a
 * new Object array, while b fills the caller's array when the reported size fits, or otherwise a
 * new array of the same component type. Both trust the iterator rather than the reported size,
 * growing the array by about half when more elements appear and trimming it when fewer do. Empty
 * collections give the shared zero-length array from a, or the caller's array with slot 0 nulled
 * from b.
 */
@file:JvmName("f_2")

package la2

import java.util.Arrays

/**
 * One shared zero-length array is returned for every empty input, so no allocation happens then.
 */
private val a = arrayOfNulls<Any>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        // A nonzero size with an empty iterator falls through to the shared empty array.
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var index = 0
            // The loop ends only through one of its returns or the thrown error.
            while (true) {
                val nextIndex = index + 1
                result[index] = iterator.next()
                if (nextIndex >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // the collection yielded more elements than its size reported: grow by about half
                    var newSize = (nextIndex * 3 + 1) ushr 1
                    // Example: nextIndex 10 gives 31 ushr 1 = 15. When 3 * nextIndex + 1 wraps
                    // past the unsigned 32-bit range, the result is not larger, so capacity is set
                    // to 2147483645, or an OutOfMemoryError is thrown if it is already there.
                    if (newSize <= nextIndex) {
                        if (nextIndex >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements than the reported size: for example, size 5 with 3 yielded
                    // returns a copy of length 3.
                    return Arrays.copyOf(result, nextIndex)
                }
                index = nextIndex
            }
        }
    }
    return a
}

fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null target fails before the collection is touched.
    if (array == null) {
        throw NullPointerException()
    }
    val size = collection.size
    var index = 0
    if (size == 0) {
        // For an empty collection, the caller's array comes back with its first slot nulled, if it
        // has one.
        if (array.size > 0) {
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // The caller's array is reused only when the reported size fits; otherwise a new array
            // is made reflectively so its element type matches.
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                val nextIndex = index + 1
                result[index] = iterator.next()
                if (nextIndex >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // the collection yielded more elements than its size reported: grow by about half
                    var newSize = (nextIndex * 3 + 1) ushr 1
                    if (newSize <= nextIndex) {
                        if (nextIndex >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // This branch runs only when nextIndex < result.size, so the null write stays
                    // in bounds.
                    if (result === array) {
                        // mark the end of the copied elements in the caller's array
                        array[nextIndex] = null
                        return array
                    }
                    // A freshly made array that received fewer elements than reported is trimmed
                    // to the count actually copied.
                    return Arrays.copyOf(result, nextIndex)
                }
                index = nextIndex
            }
        }
        // The size was nonzero but the iterator was empty, so this is handled like an empty
        // collection.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}
