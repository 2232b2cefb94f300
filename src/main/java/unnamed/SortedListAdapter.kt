package unnamed

import androidx.recyclerview.widget.SortedList

/**
 * An adapter that gets its data from a [SortedList].
 */
internal class SortedListAdapter<T>(@JvmField val list: SortedList<T>) : com.github.shadowsocks.utils.IndexedIterator<T>() {
    /**
     * Reads through to the SortedList, so positions follow its sorted order.
     */
    override fun get(index: Int): T = list[index]
    override fun size(): Int = list.size()
}
