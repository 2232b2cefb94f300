/*
 * Fills the security scan list. Each row shows an item's description plus one of two views: a dot
 * progress bar while the item is unscanned, or a result image once it is scanned. The image is a
 * safe or a risk icon, chosen by isPassed. A partial update tagged "com" redraws the same three
 * views, so a row can refresh without a full rebind.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxAdapterHelper
import com.lanmelix.maxclean.master.base.MaxBaseAdapter
import com.lanmelix.maxclean.master.ui.components.DotProgressBar
import unnamed.SecurityItem

/**
 * Adapter with a single view type, 0, bound to recycler_max_security_item.
 */
class MaxNetsecurityAdapter(context: Context) : MaxBaseAdapter<SecurityItem>(context) {
    init {
        registerLayout(0, R.layout.recycler_max_security_item)
    }

    /**
     * Always returns 0, the only type registered in init.
     */
    override fun resolveItemType(
        position: Int,
        item: SecurityItem
    ): Int = 0

    override fun bindItem(
        helper: MaxAdapterHelper,
        position: Int,
        item: SecurityItem
    ) {
        val name = helper.findViewById<TextView>(R.id.tv_name)
        val progressBar = helper.findViewById<DotProgressBar>(R.id.progressBar)
        val resultImage = helper.findViewById<ImageView>(R.id.tv_image)
        name.text = item.description
        // Only one of the progress bar and the result image is visible at a time.
        if (item.isScanned) {
            progressBar.visibility = View.GONE
            resultImage.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.VISIBLE
            resultImage.visibility = View.GONE
        }
        // The icon is set even while the image is hidden, so it is already right when the row
        // flips to scanned.
        if (item.isPassed) {
            resultImage.setImageResource(R.drawable.ic_slot_safe)
        } else {
            resultImage.setImageResource(R.drawable.ic_slot_risk)
        }
    }

    override fun bindPayload(
        helper: MaxAdapterHelper,
        position: Int,
        item: SecurityItem,
        updateTag: String
    ) {
        // Only the "com" tag refreshes the row, and any other tag leaves it untouched. This branch
        // repeats bindItem, so a change to one must be made in the other too.
        when (updateTag) {
            "com" -> {
                val name = helper.findViewById<TextView>(R.id.tv_name)
                val progressBar = helper.findViewById<DotProgressBar>(R.id.progressBar)
                val resultImage = helper.findViewById<ImageView>(R.id.tv_image)
                name.text = item.description
                if (item.isScanned) {
                    progressBar.visibility = View.GONE
                    resultImage.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.VISIBLE
                    resultImage.visibility = View.GONE
                }
                if (item.isPassed) {
                    resultImage.setImageResource(R.drawable.ic_slot_safe)
                } else {
                    resultImage.setImageResource(R.drawable.ic_slot_risk)
                }
            }
        }
    }
}
