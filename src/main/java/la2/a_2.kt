package la2

/**
 * Walks the array in index order; after the last element, next() throws NoSuchElementException and
 * stays at the end.
 */
internal class a_2<T>(array: Array<T>) : Iterator<T> {
    private var a = 0
    private val b: Array<T> = array

    override fun hasNext(): Boolean {
        return a < b.size
    }

    override fun next(): T {
        try {
            return b[a++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // undo the increment so the iterator stays at the end
            a--
            throw NoSuchElementException(e.message)
        }
    }
}
