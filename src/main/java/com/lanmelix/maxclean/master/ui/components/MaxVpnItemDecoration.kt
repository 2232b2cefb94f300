/*
 * Adds half of an 8 dp spacing above and below each item, and a full spacing above the item at
 * layout position 0. The list's top margin then matches the gap between items.
 */
package com.lanmelix.maxclean.master.ui.components

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import unnamed.Dimens

class MaxVpnItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = Dimens.dp(context, 8)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing
            outRect.bottom = (spacing / 2f).toInt()
        } else {
            outRect.top = (spacing / 2f).toInt()
            outRect.bottom = (spacing / 2f).toInt()
        }
    }

}
