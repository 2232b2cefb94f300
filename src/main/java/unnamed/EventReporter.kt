package unnamed

import android.content.Context
import android.os.Bundle

import com.lanmelix.maxclean.master.enum_.FunEnum

/**
 * No analytics service is linked in, so events, with their parameters, go to the log.
 */
object EventReporter {
    private val logger = AdLogger.tag("EVENT")

    fun logEvent(context: Context, name: String, params: Bundle? = null) =
        logger.log(if (params == null) name else "$name $params")

    fun report(context: Context, name: String, params: Bundle? = null) = logEvent(context, name, params)
    fun track(context: Context, name: String, params: Bundle? = null) = logEvent(context, name, params)
}

/**
 * Records that the user entered a function page.
 */
object FunUsageRecorder {
    private val logger = AdLogger.tag("FUN_ENTER")

    fun record(context: Context?, name: String) = logger.log(name)
    fun record(funEnum: FunEnum) = record(null, funEnum.name)
    fun trackFun(funEnum: FunEnum) = record(funEnum)
    fun report(funEnum: FunEnum) = record(funEnum)
    fun log(funEnum: FunEnum) = record(funEnum)
}

typealias FunTracker = FunUsageRecorder
typealias FunEnumReporter = FunUsageRecorder
typealias Analytics = FunUsageRecorder
typealias FunEventTracker = FunUsageRecorder
