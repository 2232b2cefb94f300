/*
 * Binds AppInfo rows with an icon, a label, a date in yyyy-MM-dd form taken from item.time, a
 * formatted size and a selection mark. Rows can be added one at a time through addItemAndNotify,
 * which also pushes the current selection state. Taps toggle selection only once isScanComplete
 * returns true. They then rebind the row with the "updateSelect" payload and report whether any
 * row is selected.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxAdapterHelper
import com.lanmelix.maxclean.master.base.MaxBaseAdapter
import java.text.SimpleDateFormat
import unnamed.ActivityNavigator
import unnamed.AppInfo
import unnamed.formatSize
import unnamed.onClickWithDebounce

class BoostAdapter(ctx: Context, private val onSelectChange: (Boolean) -> Unit,private val isScanComplete:()->Boolean) :
    MaxBaseAdapter<AppInfo>(ctx) {
    /**
     * The pattern has no time part, so two times on the same day show the same text; it uses the
     * default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    init {
        registerLayout(0, R.layout.recycler_max_boost_item)
    }

    override fun resolveItemType(position: Int, item: AppInfo): Int {
        return 0
    }

    // Adds the item and reports the current selection state.
    fun addItemAndNotify(data: AppInfo) {
        super.addItem(data)
        // Reporting after each add lets the caller see items that arrive already selected, not
        // just ones toggled by taps.
        onSelectChange(hasSelection())
    }

    override fun bindItem(helper: MaxAdapterHelper, position: Int, item: AppInfo) {
        val imageView: ImageView = helper.findViewById(R.id.im_icon)
        val textView: TextView = helper.findViewById(R.id.tv_name)
        val time: TextView = helper.findViewById(R.id.tv_title)
        val size: TextView = helper.findViewById(R.id.tv_size)
        // The row root itself is the click target, so the item layout's root must be a
        // LinearLayout or this cast throws.
        val clickView: LinearLayout = helper.itemView as LinearLayout

        val selectImg: ImageView = helper.findViewById(R.id.tv_quick)

        val drawable = ActivityNavigator.loadIcon(context, item.packageName)
        if (drawable != null) imageView.setImageDrawable(drawable)
        textView.text = ActivityNavigator.loadLabel(context, item.packageName)

        time.text = dateFormat.format(item.time)
        size.text = formatSize(item.size).text

        if (item.isSelected) {
            selectImg.setImageResource(R.mipmap.ic_selected)
        } else {
            selectImg.setImageResource(R.mipmap.ic_unselected)
        }

        clickView.onClickWithDebounce {
            // Before the scan completes, taps are ignored with no feedback.
            if(isScanComplete()){
                item.isSelected = !item.isSelected
                changeItem(position, "updateSelect")
                onSelectChange(hasSelection())
            }

        }
    }

    override fun bindPayload(helper: MaxAdapterHelper, position: Int, item: AppInfo, updateTag: String) {
        // Only "updateSelect" is handled; any other tag leaves the row as it was.
        if (updateTag == "updateSelect") {
            val selectImg: ImageView = helper.findViewById(R.id.tv_quick)
            if (item.isSelected) {
                selectImg.setImageResource(R.mipmap.ic_selected)
            } else {
                selectImg.setImageResource(R.mipmap.ic_unselected)
            }
        }
    }

    fun hasSelection(): Boolean = listData.any { it.isSelected }
}
