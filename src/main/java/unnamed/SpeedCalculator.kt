package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Measures ping, download and upload against the speed-test address (a setting, see
 * NetTestSettings): ping is the shortest of three round trips of a GET until its status line,
 * download reads the address's body, upload POSTs blocks of bytes to it; each transfer stops after
 * its byte count or time limit. Results come on the main thread: onSpeedTested as figures arrive
 * (speed is the download in bytes/s), onFinished once at the end, also when the server fails.
 * Nothing is delivered after stop().
 */
class SpeedCalculator(
    private val context: Context,
    private val onSpeedTested: (Result) -> Unit,
    private val onFinished: () -> Unit
) {
    class Result(val speed: Long, val uploadText: String, val statusText: String)

    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var worker: Thread? = null

    fun startCalculating() {
        stop()
        worker = Thread { calculate(Thread.currentThread()) }.also { it.start() }
    }

    fun stop() {
        worker?.interrupt()
        worker = null
    }

    private fun calculate(self: Thread) {
        var ping = 0.0
        var download = 0L
        var upload = 0L
        try {
            val url = URL(NetTestSettings.speedTestUrl(context))
            ping = (1..3).minOf { measurePing(url) }
            publish(self, ping, download, upload)
            download = transfer(self, url, false) { publish(self, ping, it, upload) }
            publish(self, ping, download, upload)
            upload = transfer(self, url, true) { publish(self, ping, download, it) }
            publish(self, ping, download, upload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler.post { if (worker === self) onFinished() }
    }

    /** Milliseconds from sending a GET until its status line has come back. */
    private fun measurePing(url: URL): Double {
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT
        connection.readTimeout = TIMEOUT
        val start = System.nanoTime()
        try {
            connection.responseCode
            return (System.nanoTime() - start) / 1_000_000.0
        } finally {
            connection.disconnect()
        }
    }

    /** Moves bytes down (GET) or up (POST) and returns bytes per second, reporting as it goes. */
    private fun transfer(self: Thread, url: URL, up: Boolean, onProgress: (Long) -> Unit): Long {
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT
        connection.readTimeout = TIMEOUT
        val buffer = ByteArray(16 * 1024)
        var bytes = 0L
        val start = System.nanoTime()
        var lastReport = start
        fun speed() = bytes * 1_000_000_000L / maxOf(1L, System.nanoTime() - start)
        fun goOn() = !self.isInterrupted && bytes < MAX_BYTES && System.nanoTime() - start < MAX_NANOS
        try {
            if (up) {
                connection.doOutput = true
                connection.requestMethod = "POST"
                connection.setChunkedStreamingMode(buffer.size)
                connection.outputStream.use { out ->
                    while (goOn()) {
                        out.write(buffer)
                        bytes += buffer.size
                        if (System.nanoTime() - lastReport > REPORT_NANOS) {
                            lastReport = System.nanoTime()
                            onProgress(speed())
                        }
                    }
                }
                connection.responseCode
            } else {
                connection.inputStream.use { input ->
                    while (goOn()) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        bytes += read
                        if (System.nanoTime() - lastReport > REPORT_NANOS) {
                            lastReport = System.nanoTime()
                            onProgress(speed())
                        }
                    }
                }
            }
            return speed()
        } finally {
            connection.disconnect()
        }
    }

    private fun publish(self: Thread, ping: Double, download: Long, upload: Long) {
        val result = Result(
            download,
            if (upload > 0) format(upload) else "-",
            "Ping ${"%.1f".format(ping)} ms  Download ${if (download > 0) format(download) else "-"}"
        )
        handler.post { if (worker === self) onSpeedTested(result) }
    }

    private fun format(bytesPerSecond: Long) = Formatter.formatShortFileSize(context, bytesPerSecond) + "/s"

    companion object {
        private const val TIMEOUT = 5000
        private const val MAX_BYTES = 20L * 1024 * 1024
        private const val MAX_NANOS = 5_000_000_000L
        private const val REPORT_NANOS = 250_000_000L
    }
}
