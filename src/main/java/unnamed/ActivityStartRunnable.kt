package unnamed

internal val UTXApp = object : Runnable {
    override fun run() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationContext = SdkSettings.getApplicationContext()
            // Settings are fetched before tracking is enabled; excluded contexts leave the tracker
            // disabled.
            if (!ContextChecker.isExcluded(applicationContext)) {
                ActivityAppTracker.fetchSettingsAndEnable()
                ActivityAppTracker.setEnabled(true)
            }
        } catch (th2: Throwable) {
            CrashShield.handleThrowable(th2, this)
        }
    }
}
