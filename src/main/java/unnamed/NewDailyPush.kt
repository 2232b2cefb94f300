/*
 * Runs a loop that, every 5 seconds, may post one daily notification picked at random from six
 * fixed kinds, so that each kind is picked once per cycle before any repeats. The state lives in
 * PrefsManager. DAILY_LIST holds the kinds picked in the current cycle, DAILY_MIN_TIME holds the
 * time of the last pick, and DAILY_MAX_TIME holds the time the last cycle ended. Every send goes
 * through DailyNotifier.postNotification with channel id "daily" and notification id 12001, so
 * each new notification replaces the previous one.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NewDailyPush {
    val logger = AdLogger.tag("DAILY")

    val speedTestChannel: DailyPushNotifier = SpeedTestPushImpl()
    val batteryChannel: DailyPushNotifier = BatteryPushImpl()
    val cpuChannel: DailyPushNotifier = CoolerNotifier()
    val boostChannel: DailyPushNotifier = BoostPushImpl()
    val securityChannel: DailyPushNotifier = NetworkSecurityPush()
    val cleanChannel: DailyPushNotifier = CleanPushImpl()

    private suspend fun trySend(context: Context, channel: String) {
        logger.log("trySend:$channel")
        // Unknown names map to null and nothing is posted. The names match the ones startDaily
        // picks from.
        val currentChannel = when (channel) {
            "test" -> speedTestChannel
            "battery" -> batteryChannel
            "cpu" -> cpuChannel
            "boost" -> boostChannel
            "security" -> securityChannel
            "clean" -> cleanChannel
            else -> null
        }
        currentChannel?.also { DailyNotifier.postNotification(context, it, "daily", 12001) }
    }


    /**
     * Each call launches another endless loop in DailyNotifier.scope; cancelling the returned job
     * stops it.
     */
    fun startDaily(context: Context) =
        DailyNotifier.scope.launch {
            val prefs = PrefsManager.getInstance(context)

            while (true) {
                // one check per pass; the delay always follows
                run {
                    val config = RemoteConfigManager.getInstance().getDialogConfig()

                    var canShow = DailyNotifier.canShowNotification(context)
                    if (!canShow) return@run

                    val currentTime = System.currentTimeMillis()
                    // A missing key defaults to now, which gives a difference of 0 and is let
                    // through. Otherwise the pass is skipped until grand_TourMillSeconds have
                    // passed since the last cycle ended. For example, with a 6 h gap and a cycle
                    // that ended 2 h ago, the pass returns here.
                    val lastMaxTime = prefs.getValue("DAILY_MAX_TIME", currentTime)
                    if ((currentTime - lastMaxTime) != 0L && (currentTime - lastMaxTime) < config.rate.grand_TourMillSeconds) return@run
                    logger.log("111")

                    val lastMinTime = prefs.getValue("DAILY_MIN_TIME", currentTime)
                    // A zero difference means the key was unset. Storing now then makes the check
                    // below return, so the first pick waits a full ferryMillSeconds.
                    if ((currentTime - lastMinTime) == 0L) {
                        logger.log("22")
                        prefs.put("DAILY_MIN_TIME", currentTime)
                    }
                    if ((currentTime - lastMinTime) < config.rate.ferryMillSeconds) return@run
                    logger.log("333")

                    val list = prefs.getStringSet("DAILY_LIST")
                    // Collects, in a fixed order, the kinds not yet picked in this cycle.
                    val selectionList = ArrayList<String>()
                    if (!list.contains("test")) {
                        selectionList.add("test")
                    }
                    if (!list.contains("battery")) {
                        selectionList.add("battery")
                    }
                    if (!list.contains("cpu")) {
                        selectionList.add("cpu")
                    }
                    if (!list.contains("boost")) {
                        selectionList.add("boost")
                    }
                    if (!list.contains("security")) {
                        selectionList.add("security")
                    }
                    if (!list.contains("clean")) {
                        selectionList.add("clean")
                    }

                    if (selectionList.isNotEmpty()) {
                        logger.log("444")
                        val selectChannel = selectionList.random()
                        // The pick and DAILY_MIN_TIME are saved before sending, so a post that
                        // DailyNotifier skips still counts for this cycle.
                        list.add(selectChannel)
                        prefs.putStringSet("DAILY_LIST", list)
                        prefs.put("DAILY_MIN_TIME", currentTime)

                        trySend(context, selectChannel)
                        // When this was the last kind left, the cycle ends: the list is cleared
                        // and DAILY_MAX_TIME is set, so the next pick waits grand_TourMillSeconds.
                        if (selectionList.size == 1) {
                            logger.log("555")
                            prefs.putStringSet("DAILY_LIST", linkedSetOf())
                            prefs.put("DAILY_MAX_TIME", currentTime)
                        }
                    } else {
                        // Reached when all six kinds are already stored. It starts a new cycle
                        // without sending anything.
                        logger.log("666")
                        prefs.putStringSet("DAILY_LIST", linkedSetOf())
                        prefs.put("DAILY_MAX_TIME", currentTime)
                    }
                }
                // Runs after every pass, including the passes that returned early from run.
                delay(5000)
            }
        }
}
