package unnamed

import androidx.recyclerview.widget.SortedList

/**
 * An adapter that gets its data from a [SortedList].
 */
internal class SortedListAdapter<T>(@JvmField val list: SortedList<T>) : com.github.shadowsocks.utils.a<T>() {
    /**
     * Reads through to the SortedList, so positions follow its sorted order.
     */
    override fun a(index: Int): T = list[index]
    override fun b(): Int = list.size()
}
