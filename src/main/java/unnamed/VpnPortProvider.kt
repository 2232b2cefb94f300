package unnamed

/**
 * Ports every VPN server listens on; each server of the remote list becomes one node per port.
 */
class VpnPortProvider {
    companion object {
        val ports: List<Int> = listOf(8388, 8389, 8390)
    }
}
