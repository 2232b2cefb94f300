/*
 * Exercises MaxBaseAdapter through a small String adapter in a real RecyclerView, and checks where
 * MaxSlideLeftAnimator starts its rows. The list test adds four items, refreshes one with a
 * payload, removes one at once and then removes matching items on a worker thread. After each step
 * it reads the rows through shown, which forces a measure and layout so rows exist without a
 * window. The async part polls the main looper until the callback reports it has finished.
 */
package com.lanmelix.maxclean.master.base

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.other.MaxSlideLeftAnimator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaxBaseAdapterTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * One view type mapped to one layout; bindPayload puts the payload before the item, so a
     * payload refresh shows in the row text, e.g. "new b".
     */
    private class TextAdapter(context: Context) : MaxBaseAdapter<String>(context) {
        init {
            registerLayout(0, R.layout.recycler_max_vpn_item)
        }

        override fun resolveItemType(position: Int, item: String) = 0

        override fun bindItem(helper: MaxAdapterHelper, position: Int, item: String) {
            helper.findViewById<TextView>(R.id.textView).text = item
        }

        override fun bindPayload(helper: MaxAdapterHelper, position: Int, item: String, payload: String) {
            helper.findViewById<TextView>(R.id.textView).text = "$payload $item"
        }
    }

    /**
     * A detached RecyclerView lays out nothing by itself, so measuring and laying it out at
     * 480x1600 creates the rows that are read back.
     */
    private fun shown(list: RecyclerView): List<String> {
        list.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.textView)!!.text.toString()
        }
    }

    @Test
    fun listBindsChangesAndRemovesItems() {
        val adapter = TextAdapter(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Without an item animator, changes and removals show on the next layout with no
            // running animation.
            itemAnimator = null
            this.adapter = adapter
        }
        adapter.addItems(listOf("a", "b", "c", "d"))
        assertEquals(listOf("a", "b", "c", "d"), shown(list))

        // Only "b" matches, so only that row is rebound, with payload "new".
        adapter.refreshMatching({ it == "b" }) { "new" }
        assertEquals(listOf("a", "new b", "c", "d"), shown(list))

        adapter.removeData { it == "a" }
        assertEquals(listOf("b", "c", "d"), shown(list))

        // The async removal picks items on a worker thread; the main thread takes each off and reports it.
        val removed = mutableListOf<String>()
        var finished = false
        adapter.removeMatchingAsync({ it != "b" }, object : MaxBaseAdapter.RemoveCallback<String> {
            override fun onFinished() { finished = true }
            override fun onItemRemoved(item: String) { removed += item }
        })
        // After 200 ms the data is still unchanged, because the removals are applied only when the
        // main looper runs.
        Thread.sleep(200)
        assertEquals(listOf("b", "c", "d"), adapter.listData)
        // Idles the main looper every 10 ms until onFinished, giving up after 5 s so a hang fails
        // the asserts instead of blocking.
        val deadline = System.currentTimeMillis() + 5000
        while (!finished && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // "c" then "d" in list order; "b" stays because the predicate excludes it.
        assertEquals(listOf("c", "d"), removed)
        assertEquals(listOf("b"), shown(list))
        assertEquals(listOf("b"), adapter.listData)
    }

    @Test
    fun slideLeftAnimatorStartsAddedRowsOffToTheLeftAndRemovedRowsWhereTheyAre() {
        val animator = MaxSlideLeftAnimator()
        // Each holder's view is laid out 480 px wide, the width the added row's start offset
        // equals.
        val (added, removed) = List(2) { object : RecyclerView.ViewHolder(View(context).apply { layout(0, 0, 480, 100) }) {} }
        animator.animateAdd(added)
        animator.animateRemove(removed)
        // An added row starts its full width to the left (-480), while a removed row starts where
        // it is (0).
        assertEquals(-480f to 0f, added.itemView.translationX to removed.itemView.translationX)
    }
}
