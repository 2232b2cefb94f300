package unnamed

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk

class RequestProgressTracker(
        private val handler: Handler?,
        private val request: GraphRequest
) {
    private val minCallbackStep: Long
    private var processedBytes: Long = 0
    private var lastReportedBytes: Long = 0
    private var totalBytes: Long = 0

    init {
        minCallbackStep = FacebookSdk.getOnProgressThreshold()
    }

    fun addProcessedBytes(bytes: Long) {
        processedBytes += bytes
        // Reports once progress has grown by at least minCallbackStep since the last report, or
        // has reached totalBytes. For example, with a step of 8192 and nothing reported yet, the
        // first report comes at 8192 bytes.
        if (processedBytes >= lastReportedBytes + minCallbackStep || processedBytes >= totalBytes) {
            reportProgress()
        }
    }

    fun addTotalBytes(bytes: Long) {
        totalBytes += bytes
    }

    fun reportProgress() {
        // Skips the call when no bytes have been added since the last report.
        if (processedBytes <= lastReportedBytes) {
            return
        }
        val callback = request.callback
        if (totalBytes <= 0 || callback !is GraphRequest.OnProgressCallback) {
            return
        }
        // Copies the counters now so a posted callback shows the values from this moment, not
        // later ones.
        val snapshotProcessedBytes = processedBytes
        val snapshotTotalBytes = totalBytes
        if (handler == null) {
            callback.onProgress(snapshotProcessedBytes, snapshotTotalBytes)
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    // the crash guard may have switched this callback off
                    if (CrashShieldHandler.isObjectCrashing(this)) {
                        return
                    }
                    try {
                        callback.onProgress(snapshotProcessedBytes, snapshotTotalBytes)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, this)
                    }
                }
            })
        }
        // Updated only after a report has been sent or posted, so the early returns above leave
        // the next call free to retry.
        lastReportedBytes = processedBytes
    }
}
