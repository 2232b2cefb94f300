/*
 * Starts the tip service on every call, as a foreground service from Android O. The looper service
 * is started only on the first attempt in the process. On Android 12+ nothing starts while the app
 * is not in the foreground. Also builds broadcast PendingIntents for BridgeReceiver2 that carry a
 * FunEnum's name.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lanmelix.maxclean.master.background.service.BridgeReceiver2
import com.lanmelix.maxclean.master.background.service.MaxLooperService
import com.lanmelix.maxclean.master.background.service.MaxTipService
import com.lanmelix.maxclean.master.enum_.FunEnum

object ServiceLauncher {

    /**
     * Set before the looper start is tried, so a failed start is never retried in this process.
     */
    var serviceStarted = false
    fun startTipService(context: Context) {
        // On Android 12+ the services are only started when the app state allows it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !ActivityLifecycleTracker.getInstance().isForeground()) {
            // This early return also skips the looper service and leaves serviceStarted unchanged,
            // so a later foreground call can still start it.
            return
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service started this way must call startForeground promptly.
                context.startForegroundService(Intent(context, MaxTipService::class.java))
            } else {
                context.startService(Intent(context, MaxTipService::class.java))
            }
        } catch (e: Exception) {
            // Failures are only printed, and the looper service start still goes ahead.
            e.printStackTrace()
        }
        if (!serviceStarted) {
            serviceStarted = true
            try {
                context.startService(Intent(context, MaxLooperService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The enum travels as its name string under "EXTRA_FUN_ENUM". With FLAG_UPDATE_CURRENT, a
     * later call with the same requestCode replaces the extra in the existing intent.
     */
    fun buildBroadcastIntent(context: Context, requestCode: Int, funEnum: FunEnum): PendingIntent =
        Intent(context, BridgeReceiver2::class.java).apply {
            putExtra("EXTRA_FUN_ENUM", funEnum.name)
        }.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
            } else {
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
            }
        }
}
