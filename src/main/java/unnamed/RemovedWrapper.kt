// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal class RemovedWrapper(@JvmField val node: LockFreeLinkedListNode) {
    /**
     * Prints as Removed[...] around the node's own string.
     */
    override fun toString(): String = "Removed[$node]"
}
