/*
 * Exposes a SortedList as an Iterable, with each iterator() call creating a fresh
 * SortedListAdapter.
 */
package unnamed

import androidx.recyclerview.widget.SortedList

fun <T> SortedList<T>.asIterable(): Iterable<T>{
    return object : Iterable<T>{
        override fun iterator(): Iterator<T> {
            return SortedListAdapter(this@asIterable)
        }
    }
}
