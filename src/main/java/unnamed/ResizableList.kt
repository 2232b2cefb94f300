/*
 * Computes ArrayList-style growth: 1.5 times the old capacity, raised to the needed capacity and
 * capped at 2147483639.
 */
package unnamed

class ResizableList<E> : ArrayList<E>() {
    companion object {
        val EMPTY_ELEMENTS = emptyArray<Any?>()
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            var newCapacity: Int = oldCapacity + (oldCapacity shr 1)
            // Comparisons by subtraction stay correct when the sum overflows
            if (newCapacity - minCapacity < 0) newCapacity = minCapacity
            // With old capacity 10 and minimum 11 the result is 15; a minimum above the cap yields
            // Int.MAX_VALUE.
            if (newCapacity - 2147483639 > 0) newCapacity = if (minCapacity > 2147483639) Int.MAX_VALUE else 2147483639
            return newCapacity
        }
    }
}
