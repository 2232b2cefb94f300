package unnamed

import android.content.Context
import com.lanmelix.maxclean.master.R

/**
 * The addresses the Wi-Fi security check and the speed test talk to. Each is a setting in the app's
 * preferences (PrefsManager) whose default is in strings_screens.xml.
 */
object NetTestSettings {
    const val SPEED_TEST_URL = "speed_test_url"
    const val INTERNET_CHECK_URL = "internet_check_url"
    const val DNS_CHECK_HOST = "dns_check_host"
    const val DNS_CHECK_ADDRESS = "dns_check_address"
    const val LAN_SCAN_PREFIX = "lan_scan_prefix"

    fun speedTestUrl(context: Context) = get(context, SPEED_TEST_URL, R.string.speed_test_url)
    fun internetCheckUrl(context: Context) = get(context, INTERNET_CHECK_URL, R.string.internet_check_url)
    fun dnsCheckHost(context: Context) = get(context, DNS_CHECK_HOST, R.string.dns_check_host)
    fun dnsCheckAddress(context: Context) = get(context, DNS_CHECK_ADDRESS, R.string.dns_check_address)
    fun lanScanPrefix(context: Context) = get(context, LAN_SCAN_PREFIX, R.string.lan_scan_prefix)

    private fun get(context: Context, key: String, default: Int): String =
        PrefsManager.getInstance(context).getValue(key, context.getString(default))
}
