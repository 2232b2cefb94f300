// Reaches kotlinx.coroutines internals, as TimeoutUtils does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

/**
 * Head node; it cannot be removed.
 */
internal open class HeadNode : LockFreeLinkedListNode() {
    override val isRemoved: Boolean get() = false
    /**
     * Always throws. Code that removes nodes must skip the head.
     */
    final override fun remove(): Boolean = throw IllegalStateException("head cannot be removed")
}
