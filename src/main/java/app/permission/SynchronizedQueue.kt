/*
 * Holds items in first-in-first-out order. enqueue, offer, dequeue and hasItems each synchronize
 * on one private lock, so their reads and writes of the list never interleave.
 */
package app.permission

class SynchronizedQueue<T> {
    private val items = mutableListOf<T>()
    val hasItems: Boolean
        get() = synchronized(lock) { items.isNotEmpty() }
    private val lock = Any()

    fun enqueue(item: T) {
        offer(item)
    }

    fun dequeue(): T {
        synchronized(lock) {
            // Throws IllegalStateException when the queue is empty. Otherwise it takes the oldest
            // item and removes it under the same lock.
            val item = items.firstOrNull() ?: error("Queue is empty, cannot pop.")
            items.removeAt(0)
            return item
        }
    }

    fun offer(item: T): Boolean {
        synchronized(lock) { return items.add(item) }
    }
}
