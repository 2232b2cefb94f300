/*
 * Runs network checks against the current connection, with the addresses and prefix taken from
 * NetTestSettings. It counts the hosts that answer on the local /24, probes an internet-check URL,
 * and compares a DNS lookup with an expected address. The host count fans out into 17
 * ScanBatchTask jobs that share one AtomicInteger and one CountDownLatch, and countReachableHosts
 * blocks until every job has counted down. The phishing and DNS checks return false early while
 * MaxVpnActivity reports a connection.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.lanmelix.maxclean.master.ui.activity.MaxVpnActivity
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

class WifiNetworkChecker(private val context: Context) {
    private val logger = AdLogger.tag("WifiChecker")
    
    /**
     * Delivers 0 without scanning when NetworkUtils reports no connection; otherwise the callback
     * gets countReachableHosts' result, invoked from inside the block handed to TaskRunner.
     */
    fun fetchReachableCount(onGet: (Int) -> Unit) {
        TaskRunner.execute(
            mode = 1,
            block = {
                if (!NetworkUtils.isConnected(context)) {
                    onGet(0)
                } else {
                    onGet(countReachableHosts())
                }
            }
        )
    }
    
    /**
     * The VPN check runs first and short-circuits, so NetworkUtils is consulted only when no VPN
     * connection is reported.
     */
    fun isConnectedOrVpn(): Boolean {
        return MaxVpnActivity.isConnected() ||
               NetworkUtils.isConnected(context)
    }
    
    // Returns true when the request to the internet-check address (a setting) does not answer with 200
    fun hasPhishingRisk(): Boolean {
        return if (!MaxVpnActivity.isConnected()) {
            try {
                // A malformed URL setting throws here and falls into the catch, giving false.
                val url = URL(NetTestSettings.internetCheckUrl(context))
                val connection = url.openConnection() as HttpURLConnection
                // A silent server times out after 5 s, which also lands in the catch and returns
                // false.
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.requestMethod = "GET"
                // Any status other than 200, such as 204 or 404, yields true; disconnect runs only
                // on this path, not after an exception.
                connection.connect()
                (connection.responseCode != 200).also { connection.disconnect() }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else false
    }
    
    // Always reports true
    fun isVpnOn(): Boolean {
        MaxVpnActivity.isConnected()
        return true
    }
    
    /**
     * Returns the number of hosts that answered, or 1 if anything in the setup or wait throws.
     */
    fun countReachableHosts(): Int {
        val counter = AtomicInteger(0)
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ipInt = wifiInfo.ipAddress
            val ipString = Formatter.formatIpAddress(ipInt)
            
            logger.log("activeNetwork: $activeNetwork")
            logger.log("ipString: $ipString")
            
            val prefixLength = ipString.lastIndexOf(".") + 1
            // The prefix setting, when not empty, replaces the Wi-Fi's own /24.
            val prefix = NetTestSettings.lanScanPrefix(context).ifEmpty { ipString.substring(0, prefixLength) }
            
            logger.log("prefix: $prefix")
            
            // 17 batches of 15 hosts cover the last octet from 0 to 254
            val totalBatches = 17
            val latch = CountDownLatch(totalBatches)
            
            repeat(totalBatches) { i ->
                TaskRunner.execute(1, ScanBatchTask(i, latch, prefix, this, counter))
            }
            // There is no timeout, so the result waits on the slowest batch.
            latch.await()
            counter.get()
        } catch (e: Throwable) {
            e.printStackTrace()
            logger.log("Well that's not good.")
            1
        }
    }
    
    fun isDnsHijacked(): Boolean {
        // While the VPN reports a connection, the check is skipped and no hijack is reported.
        if (MaxVpnActivity.isConnected()) return false
        
        return try {
            // Any resolved address text other than the configured one counts as hijacked, while a
            // lookup failure returns false.
            val address = InetAddress.getByName(NetTestSettings.dnsCheckHost(context))
            val jieChiIp = address.hostAddress
            logger.log("isJieChi:$jieChiIp")
            jieChiIp != NetTestSettings.dnsCheckAddress(context)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    /**
     * Scans one slice of 15 last-octet values: index 0 covers 0 to 14, and index 16 covers 240 to
     * 254.
     */
    private class ScanBatchTask(
        private val index: Int,
        private val latch: CountDownLatch,
        private val prefix: String,
        private val checker: WifiNetworkChecker,
        private val counter: AtomicInteger
    ) : () -> Unit {
        override fun invoke() {
            val start = index * 15
            val end = start + 14
            // Counted down even when a lookup or probe throws, so await always returns.
            try {
                scanHosts(prefix, checker, counter, start, end)
            } finally {
                latch.countDown()
            }
        }
    }
    
    companion object {
        /**
         * Walks from through to inclusively, pausing 3 ms before each host, and does nothing when
         * from > to; a failed lookup ends the loop early and propagates, so the rest of that slice
         * is skipped.
         */
        private fun scanHosts(
            prefix: String,
            checker: WifiNetworkChecker,
            counter: AtomicInteger,
            from: Int,
            to: Int
        ) {
            var i = from
            if (i <= to) {
                while (true) {
                    Thread.sleep(3)
                    val host = prefix + i
                    checker.logger.log("Host: test:$$host")
                    val inetAddress = InetAddress.getByName(host)
                    // With a 10 ms timeout, a slow host counts as unreachable; the counter is
                    // shared across batches, so the increment must be atomic.
                    val reachable = inetAddress.isReachable(10)
                    val hostName = inetAddress.canonicalHostName
                    if (reachable) {
                        counter.incrementAndGet()
                        checker.logger.log("Host: $hostName($host) is reachable!")
                    }
                    if (i == to) {
                        return
                    } else {
                        i++
                    }
                }
            }
        }
    }
    
}
