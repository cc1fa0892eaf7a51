/*
 * Orders strings by their leading number, read as two digits when the string starts with "10" and
 * one digit otherwise, so "2x" sorts before "10x".
 */
package app.data.source

import kotlin.comparisons.compareValues

class PrefixNumberComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        val i1 = (o1.substring(0, if (o1.startsWith("10")) 2 else 1).toInt())
        val i2 = (o2.substring(0, if (o2.startsWith("10")) 2 else 1).toInt())
        return compareValues(i1, i2)
    }
}
