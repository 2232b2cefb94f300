/*
 * A headless fragment that asks for broad file-storage access as soon as it attaches. It reports
 * the outcome through a callback and an end handler held in companion statics. On API R and newer
 * it opens the all-files-access settings screen. Below that, it requests WRITE_EXTERNAL_STORAGE at
 * runtime, or opens the app's details page when a rationale would be shown. Every outcome calls
 * onGranted or onDenied, passes the fragment to onEnd, then clears both statics. Callers must
 * therefore set them again before each request.
 */
package com.lanmelix.maxclean.master.utils.permissionx

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
import android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import unnamed.PermissionCallback
import unnamed.PermissionUtils

class MaxPermissionXFragment : Fragment() {

    /**
     * Both launchers are registered as property initializers, during construction.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        onPermissionResult(it)
    }

    @Suppress("KotlinConstantConditions")
    private val manageStorageAccess = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    @SuppressLint("NewApi")
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onSettingsResult(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (manageStorageAccess) {
            PermissionUtils.setOpeningSettings(true)
            try {
                // This targets the per-app toggle through a package URI. If launching it throws,
                // the fallback opens the general all-files list, which carries no package.
                val intent = Intent(ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:" + requireActivity().packageName)
                settingsLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()

                val intent = Intent(ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                settingsLauncher.launch(intent)
            }
        } else {
            // A rationale is reported after an earlier denial. In that case the user is sent to
            // settings instead of seeing the dialog again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), WRITE_EXTERNAL_STORAGE)) {
                permissionLauncher.launch(WRITE_EXTERNAL_STORAGE)
            } else {
                PermissionUtils.setOpeningSettings(true)
                try {
                    //Open the specific App Info page:
                    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:" + requireActivity().packageName)
                    settingsLauncher.launch(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    //Fall back to the legacy App Info screen:
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setClassName(
                        "com.android.settings",
                        "com.android.settings.InstalledAppDetails"
                    )
                    intent.putExtra(
                        "com.android.settings.ApplicationPkgName",
                        requireActivity().packageName
                    )
                    settingsLauncher.launch(intent)
                }
            }
        }
    }

    companion object {
        /**
         * These are static, so all instances share them, and they hold only the most recently set
         * listener and handler.
         */
        private var callback: PermissionCallback? = null
        private var onEnd: ((Fragment) -> Unit)? = null

        fun setOnEnd(onEndListener: ((Fragment) -> Unit)?) {
            onEnd = onEndListener
        }

        fun setPermissionXListener(listener: PermissionCallback?) {
            callback = listener
        }

        private fun MaxPermissionXFragment.onPermissionResult(isGranted: Boolean) {
            if (isGranted) {
                callback?.onGranted()
            } else if (activity != null) {
                callback?.onDenied()
            }
            onEnd?.invoke(this)
            callback = null
            onEnd = null
        }

        @Suppress("KotlinConstantConditions")
        private fun MaxPermissionXFragment.onSettingsResult(result: ActivityResult) {
            // The activity result is not read. Instead the permission state is checked directly,
            // because that is what the user may have changed in settings.
            val isGranted = if (manageStorageAccess) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
            if (isGranted) {
                callback?.onGranted()
            } else {
                callback?.onDenied()
            }
            onEnd?.invoke(this)
            callback = null
            onEnd = null
        }
    }
}
