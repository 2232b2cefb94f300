package unnamed

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.lanmelix.maxclean.master.ui.activity.NetworkReceiver

/**
 * Follows the connection for the speed test. start reports onStart, then onError when there is no
 * connection, or onConnect and the network's name (the Wi-Fi's SSID, else the network type); after
 * that, until stop, each lost connection reports onDisconnect and each regained one onConnect and
 * the name again.
 */
class NetTestTools {
    private var listener: NetTestListener? = null
    private var receiver: NetworkReceiver? = null
    private var context: Context? = null

    fun listen(listener: NetTestListener) {
        this.listener = listener
    }

    @Suppress("DEPRECATION")
    fun start(activity: Activity) {
        stop()
        listener?.onStart()
        val receiver = NetworkReceiver(activity, { onConnected(activity) }, { listener?.onDisconnect() })
        activity.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        this.receiver = receiver
        this.context = activity
        if (NetworkUtils.isConnected(activity)) onConnected(activity) else listener?.onError()
    }

    fun stop() {
        receiver?.let { context?.unregisterReceiver(it) }
        receiver = null
        context = null
    }

    private fun onConnected(context: Context) {
        listener?.onConnect()
        listener?.onNetworkName(networkName(context))
    }

    @Suppress("DEPRECATION")
    private fun networkName(context: Context): String {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (info?.type == ConnectivityManager.TYPE_WIFI) {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val ssid = wifi.connectionInfo?.ssid
            if (ssid != null && ssid != WifiManager.UNKNOWN_SSID) return ssid.trim('"')
        }
        return info?.typeName ?: "Unknown"
    }
}
