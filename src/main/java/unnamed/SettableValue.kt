/*
 * A readable, mutable value whose setter is both callable and awaitable.
 */
package unnamed

interface SettableValue<V> : ReadableValue<V>, MutableValue {
    interface ValueSetter<V> : Awaitable<V>, (V) -> Unit {}

    val setter: ValueSetter<V>
}
