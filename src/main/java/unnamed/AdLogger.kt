package unnamed

import android.util.Log

/**
 * Writes debug lines to logcat under one tag. Every way of getting one (tag, create,
 * instance.forTag) gives the same logger for the tag.
 */
class AdLogger private constructor(private val tag: String) {

    fun log(msg: String) {
        Log.d(tag, msg)
    }

    fun forTag(name: String) = Companion.tag(name)

    companion object {
        val instance = AdLogger("AdLogger")

        fun tag(name: String) = AdLogger(name)
        fun create(name: String) = tag(name)
    }
}

typealias Logger = AdLogger
