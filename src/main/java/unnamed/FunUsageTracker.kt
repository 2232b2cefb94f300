/*
 * Records when each feature last ran and enforces a 15-minute cooldown between runs. recordUsage
 * stores the current time in preferences under a key built from the enum name, and shouldRun reads
 * that key back. When shouldRun allows a run, it also sets the boost or clean preference value to
 * 0. recordUsage also appends to an in-memory history and passes the change to every listener in
 * the map. The instance returned by getInstance holds that map and the history.
 */
package unnamed

import android.content.Context

import com.lanmelix.maxclean.master.enum_.FunEnum
import com.lanmelix.maxclean.master.ui.activity.MaxCleanActivity

class FunUsageTracker {
    companion object {
        fun shouldRun(context: Context, funEnum: FunEnum): Boolean {
            val prefsManager = PrefsManager.getInstance(context)
            val now = System.currentTimeMillis()
            // A missing key defaults to now, so a feature that has never run gives a difference of
            // exactly 0.
            val lastTime =
                prefsManager.getValue(key = "FUN_${funEnum.name}", now)
            // Never run before, or at least 15 minutes since the last run
            val shouldRun = (now - lastTime) == 0L || (now - lastTime) >= 900_000L

            // With a run 600,000 ms ago the result is false and nothing is reset; at 900,000 ms or
            // more it is true. If the clock has gone backwards, the difference is negative and the
            // result is false.
            return shouldRun.also {
                if (it) {
                    if (funEnum == FunEnum.BOOST) {
                        PrefsManager
                            .getInstance(context)
                            .put(MaxCleanActivity.boostPrefKey, 0)

                    } else if (funEnum == FunEnum.CLEAN) {
                        PrefsManager
                            .getInstance(context)
                            .put(MaxCleanActivity.cleanPrefKey, 0)
                    }
                }
            }
        }

        private val tracker by lazy { FunUsageTracker() }

        fun getInstance() = tracker
    }


    /**
     * Keyed by Context, so a second listener for the same context replaces the first.
     */
    private val stateListeners = mutableMapOf<Context, FunStateListener>()
    private val history = mutableListOf<FunEnum>()

    fun recordUsage(context: Context, funEnum: FunEnum) {
        val prefsManager = PrefsManager.getInstance(context)
        val now = System.currentTimeMillis()
        // Writes the key that shouldRun reads, which starts this feature's 15-minute window.
        prefsManager
            .put(
                key = "FUN_${funEnum.name}",
                now
            )
        history.add(funEnum)
        // A recorded use is reported to listeners with isRemove set to false.
        notifyStates(funEnum, false)
    }

    fun notifyStates(funEnum: FunEnum, isRemove: Boolean) {
        stateListeners.forEach { (_, listener) ->
            listener.onFunStateChanged(funEnum, isRemove)
        }
    }
}
