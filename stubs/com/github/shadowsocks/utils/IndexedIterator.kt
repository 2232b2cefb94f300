// A stand-in for shadowsocks' index-based iterator base (its utils package), which
// unnamed/SortedListAdapter extends; not the real library.
package com.github.shadowsocks.utils

abstract class IndexedIterator<out T> : Iterator<T> {
    /** The element at index. */
    abstract fun get(index: Int): T

    /** How many elements there are. */
    abstract fun size(): Int

    private var count = 0

    override fun hasNext(): Boolean = count < size()

    override fun next(): T = if (hasNext()) get(count++) else throw NoSuchElementException()
}
