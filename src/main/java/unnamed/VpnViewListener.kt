package unnamed

/** What a tap on MaxVpnView asks of its screen, and how the tap's transition ended. */
interface VpnViewListener {
    fun onStopClick()

    fun onConnectClick()

    fun onRequestPermission()

    /** True when the tap ended connected, false when it ended stopped. */
    fun onClickFinished(isConnected: Boolean)
}
