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
}

/**
 * Records that the user entered a function page.
 */
object FunUsageRecorder {
    private val logger = AdLogger.tag("FUN_ENTER")

    fun record(context: Context?, name: String) = logger.log(name)
    fun record(funEnum: FunEnum) = record(null, funEnum.name)
}
