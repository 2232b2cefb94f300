package com.lanmelix.maxclean.master.background.service.config

/**
 * The remote "ms_warn" setting: how often the reminders come (rate, in seconds) and which functions
 * they may offer (function).
 */
class DialogConfig {
    var rate: RateBean = RateBean()
    var function: FunctionBean = FunctionBean()

    class RateBean {
        var grand_Tour: Int = 0
        var ferry: Int = 0

        val grand_TourMillSeconds: Long get() = grand_Tour * 1000L
        val ferryMillSeconds: Long get() = ferry * 1000L
    }

    class FunctionBean {
        var clean: Boolean = false
        var battery: Boolean = false
        var vpn: Boolean = false
        var cpu: Boolean = false
        var boost: Boolean = false
    }
}
