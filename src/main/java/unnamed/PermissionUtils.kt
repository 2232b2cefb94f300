package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.lanmelix.maxclean.master.utils.permissionx.MaxPermissionXFragment

interface PermissionCallback {
    fun onGranted()
    fun onDenied()
}

class PermissionUtils private constructor() {

    /**
     * Storage access already held reports onGranted at once. Otherwise MaxPermissionXFragment is
     * added under the caller's name; it asks, reports to callback, and is removed when it ends.
     */
    fun request(caller: Class<*>, activity: FragmentActivity, callback: PermissionCallback) {
        if (hasStoragePermission(activity)) {
            callback.onGranted()
            return
        }
        val fragments = activity.supportFragmentManager
        MaxPermissionXFragment.setPermissionXListener(callback)
        MaxPermissionXFragment.setOnEnd { fragments.beginTransaction().remove(it).commitAllowingStateLoss() }
        fragments.beginTransaction().add(MaxPermissionXFragment(), caller.name).commitAllowingStateLoss()
    }

    companion object {
        private val instance = PermissionUtils()
        private var openingSettings = false

        fun getInstance() = instance

        /**
         * All-files access from Android 11 on, the write permission before it, as
         * MaxPermissionXFragment asks.
         */
        fun hasStoragePermission(context: Context): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
            else ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED

        /**
         * Set while the user is sent to a settings screen for the permission.
         */
        fun setOpeningSettings(opening: Boolean) {
            openingSettings = opening
        }

        fun isOpeningSettings() = openingSettings
    }
}

object NotificationPermission {
    fun isNotificationDisabled(context: Context) = !NotificationManagerCompat.from(context).areNotificationsEnabled()
}
