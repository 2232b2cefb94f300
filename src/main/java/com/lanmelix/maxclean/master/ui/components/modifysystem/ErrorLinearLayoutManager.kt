package com.lanmelix.maxclean.master.ui.components.modifysystem

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * MaxBaseAdapter removes items on a worker thread and tells the RecyclerView on the main thread
 * afterwards. A layout pass in between sees fewer items than it was told of; that pass is skipped
 * instead of crashing, and the posted notices lay the list out again.
 */
open class ErrorLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
