package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * mode 0 posts block to the main thread; 1 and 2 run it on a background thread.
 */
object TaskRunner {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val background = Executors.newCachedThreadPool()

    fun execute(mode: Int = 0, block: () -> Unit) {
        if (mode == 0) mainHandler.post(block) else background.execute(block)
    }
}
