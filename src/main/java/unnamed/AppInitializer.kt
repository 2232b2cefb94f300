package unnamed

import android.annotation.SuppressLint
import android.content.Context

/**
 * Keeps the application context and starts the app's background services (the tip notification
 * and the looper service). The sync adapter calls start() again when a sync is forced or cancelled.
 */
@SuppressLint("StaticFieldLeak")
object AppInitializer {
    private var context: Context? = null

    fun initialize(context: Context) {
        this.context = context.applicationContext
        start()
    }

    fun start() {
        context?.let { ServiceLauncher.startTipService(it) }
    }
}
