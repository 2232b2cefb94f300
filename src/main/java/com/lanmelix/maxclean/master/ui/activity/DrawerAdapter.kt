/*
 * Binds drawer entries as cards, each taking its background color, icon resource, name and click
 * action from a MaxDrawerBean. Taps are debounced and run the bean's block directly. There is no
 * selection state, and bindPayload ignores every tag, so partial rebinds leave the card unchanged.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxAdapterHelper
import com.lanmelix.maxclean.master.base.MaxBaseAdapter
import unnamed.MaxDrawerBean
import unnamed.onClickWithDebounce

class DrawerAdapter(ctx: Context) : MaxBaseAdapter<MaxDrawerBean>(ctx) {

    init {
        registerLayout(0, R.layout.recycler_max_drawer_item)
    }

    override fun resolveItemType(position: Int, item: MaxDrawerBean): Int {
        return 0
    }

    override fun bindItem(helper: MaxAdapterHelper, position: Int, item: MaxDrawerBean) {
        // The row root must be a CardView or this cast throws.
        val parent: CardView = helper.itemView as CardView
        val icon: ImageView = helper.findViewById(R.id.im_icon)
        val text: TextView = helper.findViewById(R.id.tv_name)

        parent.setCardBackgroundColor(item.backgroundColor)
        icon.setImageResource(item.icon)
        text.setText(item.name)

        // The bean's own block is the handler, so the adapter keeps no click logic or position.
        parent.onClickWithDebounce(action = item.block)
    }

    override fun bindPayload(helper: MaxAdapterHelper, position: Int, item: MaxDrawerBean, updateTag: String) {

    }
}
