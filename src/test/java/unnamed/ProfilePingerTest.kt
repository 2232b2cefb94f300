package unnamed

import android.os.Looper
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfilePingerTest {
    /** Starts a round unless told not to, asks for a pick and returns what the listener gets. */
    private fun pick(pinger: ProfilePinger = ProfilePinger.instance, round: Boolean = true): Long? {
        var picked: Long? = null
        if (round) pinger.pingAllProfiles()
        pinger.getRandom { picked = it }
        // The pick comes on the main thread, no sooner than 3 s after the request.
        val end = System.currentTimeMillis() + 15_000
        while (picked == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        return picked
    }

    @Test
    fun picksAPingedServerAndNeverTheExampleHost() {
        ProfileManager.clear()
        ProfileManager.createProfile(Profile(name = "example", host = "example.shadowsocks.org"))
        val local = ProfileManager.createProfile(Profile(name = "local", host = "127.0.0.1"))
        assertEquals(local.id, pick())
    }

    @Test
    fun aRoundWithNoServersLetsTheNextOneRun() {
        ProfileManager.clear()
        ProfilePinger.instance.pingAllProfiles()
        val local = ProfileManager.createProfile(Profile(name = "local", host = "127.0.0.1"))
        assertEquals(local.id, pick())
    }

    @Test
    fun aPickAfterARoundOfFailedPingsTakesAServer() {
        ProfileManager.clear()
        // An empty host fails at once, whether or not the machine has ping.
        val down = ProfileManager.createProfile(Profile(name = "down", host = ""))
        val pinger = ProfilePinger()
        // The round ends with no results long before the first pick comes, so the second asks after it.
        assertEquals(down.id, pick(pinger))
        assertEquals(down.id, pick(pinger, round = false))
    }
}
