package unnamed

import android.util.Log

/**
 * Writes debug lines to logcat under one tag; AdLogger.tag gives the logger for a tag.
 */
class AdLogger private constructor(private val tag: String) {

    fun log(msg: String) {
        Log.d(tag, msg)
    }

    companion object {
        fun tag(name: String) = AdLogger(name)
    }
}
