/*
 * Gives a set view of a MapBuilder's keys. Reads, removals and clear go straight to the builder,
 * so changes show up in both. Adding throws, since a key cannot be added without a value. The
 * suppressions allow access to the builder's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.builders.MapBuilder

internal class MapKeySet<E>(@JvmField val backing: MapBuilder<E, *>) : AbstractMutableSet<E>() {
    override val size: Int get() = backing.size
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun contains(element: E): Boolean = backing.containsKey(element)
    override operator fun iterator(): MutableIterator<E> = backing.keysIterator()
    override fun add(element: E): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()
    /**
     * removeKey gives false when the key was absent.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element)
    /**
     * The mutability check runs before the inherited loop walks any element.
     */
    override fun retainAll(elements: Collection<E>): Boolean { backing.checkIsMutable(); return super.retainAll(elements) }
    override fun removeAll(elements: Collection<E>): Boolean { backing.checkIsMutable(); return super.removeAll(elements) }
    override fun clear() { backing.clear() }
}
