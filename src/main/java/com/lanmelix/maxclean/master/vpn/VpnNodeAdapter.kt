/*
 * Lists VPN profiles as rows, marks the active one with a check icon and toggles the selection on
 * tap. The selection is held in two places, DataStore.profileId and the "SP_VPN_ID" preference,
 * and bindItem reads and writes both together. Each change is reported through onIpChange, then
 * every row is rebound.
 */
package com.lanmelix.maxclean.master.vpn

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.shadowsocks.Core
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.lanmelix.maxclean.master.R
import com.lanmelix.maxclean.master.base.MaxAdapterHelper
import com.lanmelix.maxclean.master.base.MaxBaseAdapter
import unnamed.PrefsManager
import unnamed.onClickWithDebounce

class VpnNodeAdapter(
    context: Context, private val onIpChange: (Profile?) -> Unit, private val canClick: () -> Boolean
) : MaxBaseAdapter<Profile>(context) {
    private val preferences = PrefsManager.getInstance(context)

    override fun resolveItemType(position: Int, item: Profile): Int {
        return 0
    }

    init {
        // Every row uses view type 0, because resolveItemType always returns 0, so this single
        // layout serves all rows.
        registerLayout(0, R.layout.recycler_max_vpn_item)
    }

    override fun bindItem(helper: MaxAdapterHelper, position: Int, item: Profile) {
        val name: TextView = helper.findViewById(R.id.textView)
        val select: ImageView = helper.findViewById(R.id.im_quick)
        val bgView: LinearLayout = helper.itemView as LinearLayout
        name.text = item.name
        // A stored id of -1 means no node is chosen, so no check mark shows even if
        // DataStore.profileId matches.
        if (preferences.getValue<Int>("SP_VPN_ID", -1) == -1) {
            select.visibility = View.GONE
        } else if (DataStore.profileId == item.id) {
            select.visibility = View.VISIBLE
        } else {
            select.visibility = View.GONE
        }
        bgView.onClickWithDebounce {
            // When canClick returns false, the tap is ignored and neither the selection nor the
            // list changes.
            if (canClick()) {
                // Tapping the chosen node clears it in both DataStore and preferences, then
                // reports null.
                if (DataStore.profileId == item.id) {
                    DataStore.profileId = -1L
                    preferences.put("SP_VPN_ID", -1)
                    onIpChange(null)
                } else {
                    // The Long id is stored as an Int, so a profile id of 7 is saved as 7.
                    preferences.put("SP_VPN_ID", item.id.toInt())
                    Core.switchProfile(item.id)
                    onIpChange(item)
                }
                // A full rebind clears the check mark on the previously chosen row as well as
                // setting the new one.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Payload updates change nothing, so only full binds refresh a row.
     */
    override fun bindPayload(helper: MaxAdapterHelper, position: Int, item: Profile, updateTag: String) {}
}
