package unnamed

import com.github.shadowsocks.preference.DataStore

/**
 * The VPN profile chosen on the VPN screen: the core's own selection (Core.switchProfile sets it),
 * -1 once the user clears it.
 */
object ProfileSelection {
    var selectedId: Long
        get() = DataStore.profileId
        set(value) {
            DataStore.profileId = value
        }

    val currentId: Long
        get() = selectedId
}
