/*
 * Tracks which MaxFunction features are on cooldown and tells registered listeners when each
 * becomes usable again. markInvalid stamps a feature's time in preferences, notifies listeners
 * through register and queues it. A background loop started by startChecking calls checkFunctions,
 * which drops a feature once fifteen minutes have passed, or for VPN once it disconnects, and
 * posts the valid notice to the main thread. The pending list and the listener map are each
 * guarded by their own monitor, and polling speeds up to 3 s while anything is pending.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanmelix.maxclean.master.function.MaxFunction
import com.lanmelix.maxclean.master.ui.activity.MaxVpnActivity
import kotlin.concurrent.thread

class FunctionChecker {

    companion object {

        private val instanceHolder = lazy { FunctionChecker() }

        fun getInstance() = instanceHolder.value

         /**
          * A missing key falls back to now, so elapsed is 0 and a never-used feature can run;
          * otherwise 15 minutes (900000 ms) must pass, e.g. a stamp 10 minutes old gives 600000
          * and false. A stamp in the future gives a negative value and false.
          */
         fun canRun(context: Context, function: MaxFunction): Boolean {
            val currentTimeMillis = System.currentTimeMillis()
            val lastRun: Long = PrefsManager.getInstance(context).getValue(
                    "FUNCTION_" + function.name,  currentTimeMillis)
            val elapsed = currentTimeMillis - lastRun
            return (elapsed == 0L || elapsed >= 15 * 60 * 1000)
        }
    }

    /**
     * Pending features; read and changed only while holding this list's monitor.
     */
    private val functions = mutableListOf<MaxFunction>()
    /**
     * Volatile because the polling thread reads it while other threads set it.
     */
    @Volatile
    var checkIntervalMs = 10000L
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Listeners by caller-chosen key; registering again with the same key replaces the earlier
     * listener.
     */
    private val listeners = mutableMapOf<Any, FunctionRegistry>()

    fun addChecked(function: MaxFunction) {
        AdLogger.tag("MAIN").log("addChecked:" + function)
        synchronized(functions) {
            // Duplicates are ignored; each new entry speeds polling to 3 s.
            if (!functions.contains(function)) {
                functions.add(function)
                checkIntervalMs = 3000L
            }
        }
    }


    fun checkFunctions(context: Context) {
        synchronized(functions) {
            val iterator = functions.listIterator()
            AdLogger.tag("MAIN").log("checkFunctions:" + functions)
            while (iterator.hasNext()) {
                val function = iterator.next()
                // VPN ignores the timestamp and stays pending until the connection drops.
                if (function == MaxFunction.VPN) {
                    if (!MaxVpnActivity.isConnected()) {
                        iterator.remove()
                        // Removed under the lock, but listeners are told later on the main thread.
                        mainHandler.post {
                            notifyFunctionValid(function)
                        }
                    }
                    continue
                }

                val canRun = FunctionChecker.canRun(context, function)

                if (canRun) {
                    iterator.remove()
                    mainHandler.post {
                        notifyFunctionValid(function)
                    }
                }
            }
            // Polling slows back to 10 s once nothing is pending.
            if (functions.isEmpty()) {
                checkIntervalMs = 10000L
            }
        }
    }


    /**
     * Returns a copy, so callers can iterate without holding the lock.
     */
    fun getFunctions(): MutableList<MaxFunction> = synchronized(functions) {
        mutableListOf<MaxFunction>().apply { addAll(functions) }
    }

    fun startChecking(context: Context) {
        if (!FunctionChecker.canRun(context, MaxFunction.CLEAN)) {
            addChecked(MaxFunction.CLEAN)
        }

        if (!FunctionChecker.canRun(context, MaxFunction.BOOST)) {
            addChecked(MaxFunction.BOOST)
        }
        if (!FunctionChecker.canRun(context, MaxFunction.BATTERY)) {
            addChecked(MaxFunction.BATTERY)
        }
        if (!FunctionChecker.canRun(context, MaxFunction.CPU)) {
            addChecked(MaxFunction.CPU)
        }

        if (!FunctionChecker.canRun(context, MaxFunction.WIFI_SPEED)) {
            addChecked(MaxFunction.WIFI_SPEED)
        }

        if (!FunctionChecker.canRun(context, MaxFunction.WIFI_SECURITY)) {
            addChecked(MaxFunction.WIFI_SECURITY)
        }

        if (!FunctionChecker.canRun(context, MaxFunction.APP_MANAGER)) {
            addChecked(MaxFunction.APP_MANAGER)
        }

        if (MaxVpnActivity.isConnected()) {
            addChecked(MaxFunction.VPN)
        }


        checkIntervalMs = if (getFunctions().isEmpty()) 10000L else 3000L

        // Each call starts another polling thread that loops without end, re-reading the interval
        // on every pass.
        thread {
            while (true) {
                checkFunctions(context)
                Thread.sleep(checkIntervalMs)
            }
        }
    }

    fun register(context: Context, key: Any, functionListener: FunctionRegistry) {
        synchronized(listeners) { listeners[key] = functionListener }
        functionListener.clear()
    }

    fun markInvalid(context: Context, maxFunction: MaxFunction) {
        // Stamping first makes the queued entry fail canRun; queued before the stamp, a poll could
        // find no key, get elapsed 0 and release it at once.
        PrefsManager.getInstance(context).put("FUNCTION_" + maxFunction.name, System.currentTimeMillis(), true)
        notifyFunctionInvalid(maxFunction)
        addChecked(maxFunction)
        AdLogger.tag("MAIN").log("markFunctionInvalid:" + maxFunction)
    }

    fun unregister(key: Any) {
        synchronized(listeners) { listeners.remove(key) }
    }

    internal fun notifyFunctionInvalid(function: MaxFunction) {
        synchronized(listeners) {
            // Invalid notices run on the caller's thread while holding the listener lock.
            listeners.forEach { it.value.register(function) }
        }
    }

    internal fun notifyFunctionValid(function: MaxFunction) {
        synchronized(listeners) {
            listeners.forEach { it.value.unregister(function) }
        }
    }

}
