/*
 * Converts a value of T into V, given the owning property.
 */
package app.transform

import kotlin.reflect.KProperty

interface Converter<T, V> {
    fun convert(value: T, property: KProperty<*>): V
}
