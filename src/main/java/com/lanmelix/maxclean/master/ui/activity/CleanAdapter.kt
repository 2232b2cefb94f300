/*
 * Binds CleanItem rows with an icon resource, a title, a formatted size and either a progress bar
 * while scanning or a selection mark afterwards. Scanning code updates rows through partial
 * rebinds. "updateSize" rewrites only the size text, "updateState" swaps progress bar and mark and
 * reports selection again, and "updateSelect" redraws the mark. Taps toggle selection only when
 * the item is not scanning and canClick allows it, then report through onSelectChange whether any
 * row is selected.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxAdapterHelper
import com.lanmelix.maxclean.master.base.MaxBaseAdapter
import unnamed.CleanItem
import unnamed.formatSize

class CleanAdapter(
    ctx: Context,
    private val onSelectChange: (Boolean) -> Unit,
    private val canClick: () -> Boolean
) : MaxBaseAdapter<CleanItem>(ctx) {

    init {
        registerLayout(0, R.layout.recycler_max_clean_item)
    }

    override fun resolveItemType(position: Int, item: CleanItem): Int {
        return 0
    }

    override fun bindItem(helper: MaxAdapterHelper, position: Int, item: CleanItem) {
        val imageView: ImageView = helper.findViewById(R.id.im_icon)
        val textView: TextView = helper.findViewById(R.id.tv_name)
        val selectImg: ImageView = helper.findViewById(R.id.tv_quick)
        // Only this inner container takes taps, not the whole row.
        val clickView: LinearLayout = helper.findViewById(R.id.ll_isprogress)
        val size: TextView = helper.findViewById(R.id.tv_size)
        val progressBar: ProgressBar = helper.findViewById(R.id.progressBar)

        imageView.setImageResource(item.iconRes)
        textView.text = item.title
        size.text = formatSize(item.size).text

        // The progress bar and the mark are never visible together, so a row that is still
        // scanning cannot be toggled from view.
        if (item.isScanning) {
            progressBar.visibility = View.VISIBLE
            selectImg.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            selectImg.visibility = View.VISIBLE
        }

        if (item.isSelected) {
            selectImg.setImageResource(R.mipmap.ic_selected)
        } else {
            selectImg.setImageResource(R.mipmap.ic_unselected)
        }

        // A plain listener, not debounced, unlike the other adapters; the scanning check and
        // canClick both must pass.
        clickView.setOnClickListener {
            if (!item.isScanning && canClick()) {
                item.isSelected = !item.isSelected
                changeItem(position, "updateSelect")
                onSelectChange(hasSelection())
            }
        }
    }

    override fun bindPayload(helper: MaxAdapterHelper, position: Int, item: CleanItem, updateTag: String) {
        when (updateTag) {
            "updateSize" -> {
                val size: TextView = helper.findViewById(R.id.tv_size)
                size.text = formatSize(item.size).text
            }

            "updateState" -> {
                val progressBar: ProgressBar = helper.findViewById(R.id.progressBar)
                val selectImg: ImageView = helper.findViewById(R.id.tv_quick)
                if (item.isScanning) {
                    progressBar.visibility = View.VISIBLE
                    selectImg.visibility = View.GONE
                } else {
                    progressBar.visibility = View.GONE
                    selectImg.visibility = View.VISIBLE
                }
                // Each start or end of scanning reports selection again, so the caller gets the
                // state even without a tap.
                onSelectChange(hasSelection())
            }

            "updateSelect" -> {
                val selectImg: ImageView = helper.findViewById(R.id.tv_quick)
                if (item.isSelected) {
                    selectImg.setImageResource(R.mipmap.ic_selected)
                } else {
                    selectImg.setImageResource(R.mipmap.ic_unselected)
                }
            }
        }
    }

    /**
     * Counts rows still scanning too, if their isSelected is set.
     */
    fun hasSelection(): Boolean = listData.any { it.isSelected }
}
