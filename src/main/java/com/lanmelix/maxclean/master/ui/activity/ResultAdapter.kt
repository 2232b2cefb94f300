/*
 * Adapts ResultItem rows to the one layout registered at creation. Each row shows the item's icon,
 * title and subtitle, and tapping the row runs the item's onClick.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxAdapterHelper
import com.lanmelix.maxclean.master.base.MaxBaseAdapter
import unnamed.ResultItem
import unnamed.onClickWithDebounce

class ResultAdapter(context: Context) : MaxBaseAdapter<ResultItem>(context) {

    init {
        registerLayout(0, R.layout.recycler_max_result_item)
    }

    /**
     * Every position maps to type 0, the only layout registered in init.
     */
    override fun resolveItemType(position: Int, item: ResultItem): Int {
        return 0
    }

    override fun bindItem(helper: MaxAdapterHelper, position: Int, item: ResultItem) {
        val icon = helper.findViewById<ImageView>(R.id.im_icon)
        val title = helper.findViewById<TextView>(R.id.tvName)
        val subtitle = helper.findViewById<TextView>(R.id.tvSubName)
        val btn = helper.findViewById<TextView>(R.id.tv_result_size)
        val root = helper.findViewById<LinearLayout>(R.id.ttr)

        icon.setImageResource(item.iconRes)
        title.setText(item.title)
        subtitle.setText(item.subtitle)
        // The click goes on the whole row container, not on a single child view.
        root.onClickWithDebounce { item.onClick() }
    }

    /**
     * Payload updates change nothing, so partial refreshes leave the bound row as it is.
     */
    override fun bindPayload(helper: MaxAdapterHelper, position: Int, item: ResultItem, updateTag: String) {

    }
}
