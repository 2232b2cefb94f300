package unnamed

/**
 * What an ad request went out with: vpnFlag 1 while the VPN was connected (else 0), the VPN host,
 * and the ad unit id.
 */
data class RequestRecordBean(val vpnFlag: Int, val host: String, val id: String)
