/*
 * Polls the ActivityManager every 500 ms on one background thread and looks for this app's uid
 * reported as not responding. When that happens and the main thread counts as SDK-related, the
 * main thread's stack is saved as InstrumentData. A trace is skipped if it matches the one saved
 * last. Every entry point first asks CrashShieldHandler whether this object is marked as crashing,
 * returns at once if so, and passes any caught Throwable to it.
 */
package unnamed

import com.facebook.internal.instrument.InstrumentUtility
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting

import com.facebook.internal.instrument.InstrumentData

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object MainThreadAnrWatcher {
    @JvmField
    val processUid: Int = Process.myUid()
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds only the most recently saved trace, so an ANR that stays at the same stack across
     * polls is saved once; a trace interleaved with another one is saved again.
     */
    @JvmField
    var lastStackTrace = ""

    @VisibleForTesting
    @JvmStatic
    fun checkProcessErrors(am: ActivityManager?) {
        if (CrashShieldHandler.isObjectCrashing(MainThreadAnrWatcher::class.java)) {
            return
        }
        try {
            // A null manager or a null error list ends the check.
            val processesInErrorState = am?.processesInErrorState ?: return
            for (errorInfo in processesInErrorState) {
                // Only entries that are both NOT_RESPONDING and carry this process's uid are
                // handled.
                if (errorInfo.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                    errorInfo.uid != processUid
                ) {
                    continue
                }
                val mainThread = Looper.getMainLooper().thread
                // A null trace throws here and is passed to CrashShieldHandler by the catch below.
                val mainThreadStackTrace = InstrumentUtility.getStackTrace(mainThread)!!
                if (!mainThreadStackTrace.equals(lastStackTrace) && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                    lastStackTrace = mainThreadStackTrace
                    InstrumentData.Builder.build(errorInfo.shortMsg, mainThreadStackTrace).save()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, MainThreadAnrWatcher::class.java)
        }
    }

    @VisibleForTesting
    @JvmStatic
    fun start() {
        if (CrashShieldHandler.isObjectCrashing(MainThreadAnrWatcher::class.java)) {
            return
        }
        try {
            // The first run happens immediately, and each further call to start schedules another
            // repeating run on the same executor.
            executor.scheduleAtFixedRate(monitorTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, MainThreadAnrWatcher::class.java)
        }
    }

    object AnrCheckTask : Runnable {
        override fun run() {
            if (CrashShieldHandler.isObjectCrashing(this)) {
                return
            }
            try {
                val mgr = FacebookSdk.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                checkProcessErrors(mgr)
            } catch (e: Exception) {
                // failures while polling are ignored
            } catch (t: Throwable) {
                // Plain exceptions are dropped above; only Errors reach CrashShieldHandler.
                CrashShieldHandler.handleThrowable(t, this)
            }
        }
    }

    @JvmField
    val monitorTask: Runnable = AnrCheckTask
}
