/*
 * Supplies helpers shared by the package's tests and by the speed test page test: a local HTTP
 * server, its URL, and a loop that idles the main looper until a condition holds. SpeedCalculator
 * reads its address from PrefsManager under NetTestSettings.SPEED_TEST_URL, which each test writes
 * before startCalculating. One test measures against the local server and checks the figures; the
 * other points at a closed port and expects completion with no results.
 */
package unnamed

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration

/** An HTTP server on 127.0.0.1 answering [status] with [size] bytes; POST bodies are read. */
fun localServer(status: Int = 200, size: Int = 4 shl 20): HttpServer =
    HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The "/" context handles every path. The request body is read in full before replying, so
        // upload POSTs complete.
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            // The content length is declared in advance. With the default size, 4 shl 20 = 4194304
            // bytes.
            exchange.sendResponseHeaders(status, size.toLong())
            // Writes size / 4096 zero-filled blocks, which is 1024 blocks by default. use closes
            // the body, which ends the exchange.
            exchange.responseBody.use { out -> repeat(size / 4096) { out.write(ByteArray(4096)) } }
        }
        start()
    }

/**
 * The port is read after binding, so it is the free port picked for port 0.
 */
fun HttpServer.url() = "http://127.0.0.1:${address.port}/"

/** Runs the main looper, its clock 50 ms on each turn, until [done] holds; at most 30 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The real 10 ms sleep gives the calculator's other threads time to progress between
        // looper turns.
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class SpeedCalculatorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new test instance per test, so each test gets its own server, which tearDown
     * stops.
     */
    private val server = localServer()

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun measuresPingDownloadAndUploadAgainstTheSetAddress() {
        PrefsManager.getInstance(context).put(NetTestSettings.SPEED_TEST_URL, server.url(), true)
        var last: SpeedCalculator.Result? = null
        var finished = false
        SpeedCalculator(context, { last = it }, { finished = true }).startCalculating()
        idleUntil { finished }
        // idleUntil returns quietly after 30 s, so this assert is what fails on a timeout.
        assertTrue(finished)
        assertTrue(last!!.speed > 0)
        assertTrue(last!!.uploadText.endsWith("/s"))
        assertTrue(last!!.statusText, Regex("Ping \\d+\\.\\d ms  Download .+/s").matches(last!!.statusText))
        assertTrue(!last!!.statusText.startsWith("Ping 0.0"))
    }

    @Test
    fun unreachableServerStillFinishesWithoutFigures() {
        // Port 1 on the loopback address serves as the unreachable server.
        PrefsManager.getInstance(context).put(NetTestSettings.SPEED_TEST_URL, "http://127.0.0.1:1/", true)
        var results = 0
        var finished = false
        SpeedCalculator(context, { results++ }, { finished = true }).startCalculating()
        idleUntil { finished }
        assertTrue(finished)
        // The result callback must never run, even though the finish callback does.
        assertEquals(0, results)
    }
}
