/*
 * Pings each Shadowsocks profile with a distinct host using the system ping command, and gives a
 * listener the id of a randomly picked profile, biased toward the fastest results. pingAllProfiles
 * starts one background ping per unique host. Each callback records the average round-trip time
 * through addResult and counts down a latch, and the callback that ends the round picks an id and
 * posts it through TaskRunner.execute(0) to the listener stored by getRandom. Outside a round,
 * getRandom picks at once and answers after 3 s. results, pinging, lastPingTime and pingListener
 * are shared between the caller's thread and the ping threads.
 */
package unnamed

import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.CountDownLatch
import kotlin.LazyThreadSafetyMode

/**
 * Single shared pinger (see instance). A listener registered while pinging is answered when
 * pingAllProfiles finishes; any other gets its pick 3 s later.
 */
class ProfilePinger {
    /**
     * Kept across rounds and never cleared, so a pick can draw on results from earlier rounds.
     */
    private val results = mutableListOf<PingResult>()
    /**
     * Stays 0 until getRandom stores a listener during a round; with 0, pastTime is large and no
     * wait happens.
     */
    private var lastPingTime = 0L
    private var pingListener: PingListener? = null
    @Volatile private var pinging = false


    /**
     * Draws a random result, then returns a random profile that shares its host. Example: a result
     * for profile 5 on host A, with profiles 5 and 7 both on A, returns 5 or 7. With no results,
     * or when the result's profile or host can no longer be found, it picks among unique-host
     * profiles and returns -1 if there are none.
     */
    private fun pickProfileId(): Long {
        // pick a random ping result first
        var profileId = -1L
        if (results.size > 0) {
            val index = (0 until results.size).random()
            val result = results[index]
            profileId = result.profileId
            //use same host profiles random
            ProfileManager.getProfile(profileId)?.let {
                val sameHostProfiles = filterByHost(it.host)
                if (!sameHostProfiles.isNullOrEmpty()) {
                    val newIndex = (0 until sameHostProfiles.size).random()
                    return sameHostProfiles[newIndex].id
                }
            }

        }
        //no ping results, just select one
        val profiles = getUniqueProfiles()
        if (profiles.isEmpty()) {
            return -1L
        }
        val newIndex = (0 until profiles.size).random()
        return profiles[newIndex].id
    }

    private fun filterByHost(host: String): List<Profile> {
        return getValidProfiles().filter { it.host == host }
    }

    private fun getValidProfiles(): List<Profile> {
        // A null from getAllProfiles counts as no profiles, and profiles on the example host are
        // never picked or pinged.
        return (ProfileManager.getAllProfiles()?.toList() ?: mutableListOf()).filter { it.host != "example.shadowsocks.org" }
    }

    /**
     * Keeps the first profile of each host in list order. Example: hosts A, B, A give the first A
     * and B, so each host is pinged once.
     */
    private fun getUniqueProfiles(): List<Profile> {
        val validProfiles = getValidProfiles()
        val uniqueProfiles = mutableListOf<Profile>()
        for (profile in validProfiles) {
            val exists = uniqueProfiles.find { it.host == profile.host }
            if (exists == null) {
                uniqueProfiles.add(profile)
            }
        }
        return uniqueProfiles
    }

    fun getRandom(pingListener: PingListener) {
        if (pinging) {
            lastPingTime = System.currentTimeMillis()
            this.pingListener = pingListener
        } else {
            // The pick is made before the 3 s sleep, so results added during the sleep do not
            // change it.
            TaskRunner.execute(2) {
                val selectedId = pickProfileId()
                Thread.sleep(3 * 1000)
                TaskRunner.execute(0) {
                    pingListener.onProfilePicked(selectedId)
                }
            }
        }

    }

    /**
     * Because the posted task reads pingListener only when it runs, clearing it here stops a round
     * that is already finishing from answering.
     */
    fun clearPingListener() {
        pingListener = null
    }

    @Synchronized
    fun pingAllProfiles() {
        if (pinging) {
            return
        }
        pinging = true
        val profiles = getUniqueProfiles()
        // One count per unique host; the round ends when the last ping's callback brings it to
        // zero.
        val latch = CountDownLatch(profiles.size)
        if (latch.getCount() <= 0) {
            // No valid profiles: the round ends here, and a waiting listener gets -1.
            pinging = false
            pingListener?.let { listener -> TaskRunner.execute(0) { listener.onProfilePicked(-1L) } }
            return
        }
        for (profile in profiles) {
            // ping profile method
            pingProfile(profile) { profile, speed ->
                //record speed
                AdLogger.tag("PING").log("profile:${profile.host},speed:${speed},id:${profile.id}")
                addResult(profile.id, speed)
                // check all done
                latch.countDown()
                if (latch.getCount() == 0L) {
                    pinging = false
                    val selectedId = pickProfileId()
                    val pastTime = System.currentTimeMillis() - lastPingTime
                    // Example: a listener stored 1000 ms before the round ends makes this ping
                    // thread sleep 2000 ms.
                    if (pastTime < 3000) {
                        // wait until at least 3 seconds have passed since the listener was set
                        Thread.sleep(3000 - pastTime)
                    }
                    TaskRunner.execute(0) {
                        pingListener?.onProfilePicked(selectedId)
                    }
                }
            }
        }
    }


    private fun addResult(profileId: Long, speed: Float) {
        synchronized(results) {
            // A failed ping (-1) is no result. Once 3 results exist, every result slower than the
            // new speed is dropped first. Example: speeds 10, 20, 30 with a new 15 leave 10 and 15.
            if (speed < 0) return
            if (results.size >= 3) {
                // drop results slower than the new one
                val iterator = results.iterator()
                while (iterator.hasNext()) {
                    val result = iterator.next()
                    // Results with equal speed are kept, and the new result is added even when it
                    // is the slowest, so the list can grow past 3.
                    if (result.speed > speed) {
                        iterator.remove()
                    }
                }
                //add new
                results.add(PingResult(profileId, speed))
            } else {
                results.add(PingResult(profileId, speed))
            }
        }

    }

    /**
     * Each ping runs on its own TaskRunner task; "--" ends the options, so the host is never read
     * as a flag.
     */
    private fun pingProfile(profile: Profile, onPinged: ((Profile, Float) -> Unit)) {
        TaskRunner.execute(2) {
            var process: Process? = null
            var inputStream: InputStream? = null
            var streamReader: InputStreamReader? = null
            var input: BufferedReader? = null
            try {
                val customCmd = arrayOf("ping", "-c", "3", "-w", "100", "--", profile.host)
                process = Runtime.getRuntime().exec(customCmd)
                // waitFor blocks until ping exits; output is read only on exit code 0, and any
                // other code reports -1.
                if (process.waitFor() == 0) {
                    inputStream = process.inputStream
                    streamReader = InputStreamReader(inputStream)
                    input = BufferedReader(streamReader)
                    var line: String? = input.readLine()
                    while (line != null) {
                        if (!line.contains("avg")) {
                            line = input.readLine()
                        } else {
                            try {
                                // Example: "rtt min/avg/max/mdev = 1.2/3.4/5.6/0.7 ms" splits into
                                // "rtt 1.2", "3.4", "5.6", "0.7 ms"; parts[1] gives the average 3.4.
                                val parts =
                                    line.replace("min/avg/max/mdev = ", "").split("/")
                                val speed =
                                    if (parts.size > 2) parts[1].toFloat() else if (parts.isNotEmpty()) parts[0].toFloat() else -1f
                                onPinged(profile, speed)
                            } catch (e: Exception) {
                                try {
                                    onPinged(profile, -1f)
                                } catch (t: Exception) {
                                    t.printStackTrace()
                                    onPinged(profile, -1f)
                                }
                            }
                            // Only the first line containing "avg" is used.
                            break
                        }
                    }
                } else {
                    onPinged(profile, -1f)
                }
            } catch (t: Exception) {
                t.printStackTrace()
                onPinged(profile, -1f)
            } finally {
                // Readers are closed from outermost to innermost, and the process is destroyed
                // even after an exception.
                input?.close()
                streamReader?.close()
                inputStream?.close()
                process?.destroy()
            }

        }
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy creates the single instance on first access, even when several
         * threads reach it at once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProfilePinger() }
    }
}
