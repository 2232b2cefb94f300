package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import java.io.File

/**
 * An installed app: size is its APK's size in bytes, time when it was first installed.
 */
class AppInfo(val packageName: String, val time: Long, val size: Long, var isSelected: Boolean = false)

object AppListProvider {

    /**
     * Installed apps from the PackageManager. userOnly leaves out system apps; includeSelf keeps
     * this app in the list.
     */
    fun getApps(context: Context, userOnly: Boolean = true, includeSelf: Boolean = false): List<AppInfo> =
        context.packageManager.getInstalledPackages(0)
            .filter { pkg ->
                val app = pkg.applicationInfo ?: return@filter false
                (!userOnly || app.flags and ApplicationInfo.FLAG_SYSTEM == 0) &&
                    (includeSelf || pkg.packageName != context.packageName)
            }
            .map { AppInfo(it.packageName, it.firstInstallTime, File(it.applicationInfo!!.sourceDir).length()) }

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
