/*
 * Adds half of a 7 dp spacing above and below every item, so two neighboring items end up one full
 * spacing apart.
 */
package com.lanmelix.maxclean.master.ui.components

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import unnamed.Dimens

class MaxSecurityDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = Dimens.dp(context, 7)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The half is truncated: an odd spacing such as 21 gives 10 on each side, a gap of 20.
        outRect.top = (spacing / 2f).toInt()
        outRect.bottom = (spacing / 2f).toInt()
    }

}
