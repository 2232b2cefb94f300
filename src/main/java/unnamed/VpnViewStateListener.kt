package unnamed

/** The states MaxVpnView commits, and the VPN consent found once the permission step ends. */
interface VpnViewStateListener {
    fun onStop()

    fun onStopping()

    fun onConnecting()

    fun onConnected()

    fun onPermissionGranted()
}
