package unnamed

import android.util.Log

/**
 * Writes debug lines to logcat under one tag. Every way of getting one (tag, create, getLogger,
 * instance.forTag) gives the same logger for the tag.
 */
class AdLogger private constructor(private val tag: String) {

    fun log(msg: String) {
        Log.d(tag, msg)
    }

    fun forTag(name: String) = Companion.tag(name)

    fun widthTag(msg: String) = log(msg)

    companion object {
        val instance = AdLogger("AdLogger")

        fun tag(name: String) = AdLogger(name)
        fun create(name: String) = tag(name)
        fun getLogger(name: String) = tag(name)
    }
}

typealias CheckClick = AdLogger
typealias Logger = AdLogger
