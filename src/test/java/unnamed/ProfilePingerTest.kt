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
    /** Asks for a pick, starts a round and returns what the listener gets. */
    private fun pick(): Long? {
        var picked: Long? = null
        ProfilePinger.instance.getRandom { picked = it }
        ProfilePinger.instance.pingAllProfiles()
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
}
