// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.LockFreeTaskQueueCore
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Elements live in a chain of nodes reached through _cur. When a node cannot take the call,
 * callers help move _cur to the next node and retry.
 */
internal open class LockFreeQueue<E : Any>(singleConsumer: Boolean) {
    companion object {
        private val CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    @Volatile
    private var _cur : Any = LockFreeTaskQueueCore<E>(LockFreeTaskQueueCore.INITIAL_CAPACITY, singleConsumer)

    fun addLast(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeTaskQueueCore<E>
            // ADD_FROZEN means retry on the next node, and ADD_CLOSED means rejected with false.
            when(cur.addLast(element)) {
                LockFreeTaskQueueCore.ADD_SUCCESS -> return true
                LockFreeTaskQueueCore.ADD_FROZEN -> {
                    // help move next
                    CUR_UPDATER.compareAndSet(this, cur, cur.next())
                    // retry
                }
                LockFreeTaskQueueCore.ADD_CLOSED -> return false
            }
        }
    }

    fun close() {
        while (true) {
            val cur = _cur as LockFreeTaskQueueCore<E>
            // A false result means this node must be left behind, so move _cur on and retry.
            if (cur.close()) return
            // help move next
            CUR_UPDATER.compareAndSet(this, cur, cur.next())
        }
    }

    fun size() : Int = (_cur as LockFreeTaskQueueCore<E>).size

    fun removeFirstOrNull(): E? {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeTaskQueueCore<E>
            val res = cur.removeFirstOrNull()
            // REMOVE_FROZEN means this node no longer hands out elements. Any other value, including
            // null, is the result.
            if (res !== LockFreeTaskQueueCore.REMOVE_FROZEN) return res as E?
            // help move cur to next
            CUR_UPDATER.compareAndSet(this, cur, cur.next())
            // retry
        }
    }
}
