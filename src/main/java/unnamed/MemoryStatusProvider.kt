/*
 * Reports total and free external storage and RAM, and lowers the used amounts if a clean or boost
 * ran recently. For each feature it calls FunUsageTracker.shouldRun, which sets that feature's
 * stored percentage to 0 once the cooldown has passed. Within the cooldown, the stored percentage
 * shrinks the used amount proportionally. Fixed placeholder values are used when the system
 * queries fail.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.ui.activity.MaxCleanActivity

object MemoryStatusProvider {
    fun queryStatus(context: Context): PhoneStorageInfo {
        var totalStorage : Long = 100L
        var totalRam : Long = 100L
        var availableRam : Long =  50L
        var availableStorage : Long = 90L

        try {
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val blockSize: Long = stat.blockSizeLong
            val blockCount: Long = stat.blockCountLong
            // Counts only the blocks available to the app, multiplied by the block size to get
            // bytes.
            availableStorage = stat.availableBlocksLong * blockSize

            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).apply {
                val outInfo = ActivityManager.MemoryInfo()
                getMemoryInfo(outInfo)
                availableRam =  outInfo.availMem
                totalRam = outInfo.totalMem
            }
            // This runs after the RAM query, so if that query throws, total storage stays at 100
            // while free storage is reset to 90.
            totalStorage = blockCount * blockSize
        } catch (e: Exception) {
            // Fall back to placeholder values
            availableStorage = 90L
            availableRam = 50L
            totalRam = 100L
        }
        // These calls reset the stored percentage once the cooldown has ended, so the adjustments
        // below apply only within 15 minutes of a run.
        val shouldClean = FunUsageTracker.shouldRun(context, FunEnum.CLEAN)
        val shouldBoost = FunUsageTracker.shouldRun(context, FunEnum.BOOST)
        val prefs = PrefsManager.getInstance(context)
        if (!shouldClean) {
            var spIsClean = prefs.getValue(MaxCleanActivity.cleanPrefKey, 0)
            AdLogger.tag("STORAGE").log("spIsClean:$spIsClean")

            if (spIsClean != 0) {
                // Example: total 100, free 40 and spIsClean 30 give used 60 × 0.7 = 42, so free
                // becomes 58.
                availableStorage =
                    totalStorage - ((totalStorage - availableStorage) * (1 - spIsClean / 100f)).toLong()
            }
        }
        if (!shouldBoost) {
            var spIsBoost = prefs.getValue(MaxCleanActivity.boostPrefKey, 0)
            AdLogger.tag("STORAGE").log("spIsBoost:$spIsBoost")

            if (spIsBoost != 0) {
                // The same proportional reduction is applied to the used RAM.
                availableRam =
                    totalRam - ((totalRam - availableRam) * (1 - spIsBoost / 100f)).toLong()
            }
        }
        return PhoneStorageInfo(
            totalStorage = totalStorage,
            availableStorage = availableStorage,
            totalRam = totalRam,
            availableRam = availableRam,
        )
    }
}
