/*
 * Binds AppInfo rows that show the app icon and label, looked up by package name, plus a selected
 * or unselected mark. Tapping a row flips the item's isSelected and requests a partial rebind
 * tagged "updateSize", so bindPayload redraws only the mark. It then reports to onSelectChange
 * whether any row is still selected. getSelectedItems returns the checked rows in list order.
 */
package com.lanmelix.maxclean.master.ui.activity

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxAdapterHelper
import com.lanmelix.maxclean.master.base.MaxBaseAdapter
import unnamed.ActivityNavigator
import unnamed.AppInfo
import unnamed.onClickWithDebounce

class AppManagerAdapter(ctx: Context, private val onSelectChange: (Boolean) -> Unit) : MaxBaseAdapter<AppInfo>(ctx) {

    init {
        // There is one layout, under view type 0, matching resolveItemType, which always returns
        // 0.
        registerLayout(0, R.layout.recycler_max_appmanager_item)
    }

    override fun resolveItemType(position: Int, item: AppInfo): Int {
        return 0
    }

    override fun bindItem(helper: MaxAdapterHelper, position: Int, item: AppInfo) {
        val imageView: ImageView = helper.findViewById(R.id.im_icon)
        val textView: TextView = helper.findViewById(R.id.tv_name)
        val selectImg: ImageView = helper.findViewById(R.id.tv_quick)
        val clickView: LinearLayout = helper.findViewById(R.id.bgView)

        val drawable = ActivityNavigator.loadIcon(context, item.packageName)
        // The icon is set only when one is found for the package.
        if (drawable != null) imageView.setImageDrawable(drawable)
        val name = ActivityNavigator.loadLabel(context, item.packageName)
        textView.text = name

        if (item.isSelected) {
            selectImg.setImageResource(R.mipmap.ic_selected)
        } else {
            selectImg.setImageResource(R.mipmap.ic_unselected)
        }

        // The tag passed to changeItem must match the one bindPayload checks, or the mark is not
        // redrawn.
        clickView.onClickWithDebounce {
            item.isSelected = !item.isSelected
            changeItem(position, "updateSize")
            onSelectChange(hasSelection())
        }
    }

    override fun bindPayload(helper: MaxAdapterHelper, position: Int, item: AppInfo, updateTag: String) {
        // Despite its name, this tag only redraws the selection mark.
        if (updateTag == "updateSize") {
            val selectImg: ImageView = helper.findViewById(R.id.tv_quick)
            if (item.isSelected) {
                selectImg.setImageResource(R.mipmap.ic_selected)
            } else {
                selectImg.setImageResource(R.mipmap.ic_unselected)
            }
        }
    }

    /**
     * False for an empty list.
     */
    fun hasSelection(): Boolean = listData.any { it.isSelected }

    fun getSelectedItems(): List<AppInfo> = listData.filter { it.isSelected }
}
