// A stand-in for shadowsocks' index-based iterator base (its utils package, under the obfuscated
// name that unnamed/SortedListAdapter calls it by), not the real library.
package com.github.shadowsocks.utils

abstract class a<out T> : Iterator<T> {
    /** The element at index. */
    abstract fun a(index: Int): T

    /** How many elements there are. */
    abstract fun b(): Int

    private var count = 0

    override fun hasNext(): Boolean = count < b()

    override fun next(): T = if (hasNext()) a(count++) else throw NoSuchElementException()
}
