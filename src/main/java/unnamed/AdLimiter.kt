package unnamed

import android.content.Context
import com.lanmelix.maxclean.master.maxads.config.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Counts the day's ad shows and clicks, per config name and for all ads together. A config may
 * load and show while it is under its own maxShows and maxClicks, and all ads while they are under
 * MAX_TOTAL_SHOWS and MAX_TOTAL_CLICKS. The counts start again each calendar day.
 */
object AdLimiter {
    private const val MAX_TOTAL_SHOWS = 50
    private const val MAX_TOTAL_CLICKS = 10
    private const val KEY_DAY = "ADS_LIMIT_DAY"
    private const val KEY_PREFIX = "ADS_LIMIT_"
    private const val ALL = "*"

    fun isTotalAllowed(context: Context): Boolean =
        count(context, "show", ALL) < MAX_TOTAL_SHOWS && count(context, "click", ALL) < MAX_TOTAL_CLICKS

    fun isConfigAllowed(context: Context, config: Config): Boolean =
        count(context, "show", config.name) < config.maxShows &&
                count(context, "click", config.name) < config.maxClicks

    fun isAvailable(context: Context, config: Config): Boolean =
        isTotalAllowed(context) && isConfigAllowed(context, config)

    fun recordShow(context: Context, config: Config) {
        add(context, "show", config.name)
    }

    fun recordClick(context: Context, config: Config) {
        add(context, "click", config.name)
    }

    private fun add(context: Context, kind: String, name: String) {
        val prefs = PrefsManager.getInstance(context)
        prefs.put(key(kind, name), count(context, kind, name) + 1)
        prefs.put(key(kind, ALL), count(context, kind, ALL) + 1)
    }

    private fun count(context: Context, kind: String, name: String): Int {
        val prefs = PrefsManager.getInstance(context)
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // A new day clears every count before the first read.
        if (prefs.getValue(KEY_DAY, "") != today) {
            prefs.getAllKeys().filter { it.startsWith(KEY_PREFIX) }.forEach { prefs.remove(it) }
            prefs.put(KEY_DAY, today)
        }
        return prefs.getValue(key(kind, name), 0)
    }

    private fun key(kind: String, name: String) = "$KEY_PREFIX${kind}_$name"
}
