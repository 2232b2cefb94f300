package com.lanmelix.maxclean.master

import android.app.Application
import unnamed.ActivityLifecycleTracker

class MaxApp : Application() {

    companion object {
        /**
         * True from process start until the app first goes to the background, so the splash tells a
         * cold start from a return to the app.
         */
        var enabled = false
    }

    override fun onCreate() {
        super.onCreate()
        enabled = true
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance())
    }
}
