/*
 * Returns this process's name: the platform's value on Android 9 and later, otherwise
 * /proc/self/cmdline with NUL characters trimmed.
 */
package unnamed

import android.app.Application
import android.os.Build
import java.io.File

object ProcessUtils {
    fun currentProcessName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
        else File("/proc/self/cmdline").readText().trim('\u0000')
}
