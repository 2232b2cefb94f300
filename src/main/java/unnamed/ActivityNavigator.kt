package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Size
import android.view.View
import java.util.Locale

/**
 * Starting pages, app icons and labels, and screen metrics. The top-level functions below format
 * sizes, debounce clicks and start a page with a fade.
 */
object ActivityNavigator {

    /**
     * Opens targetActivity with extras. clearTask leaves it the only page of a new task;
     * finishCurrent finishes context when it is an activity. A context that is not an activity
     * (a receiver, a service) always starts a new task.
     */
    fun navigate(
        context: Context,
        targetActivity: Class<*>,
        extras: Bundle? = null,
        finishCurrent: Boolean = false,
        clearTask: Boolean = false
    ) {
        val intent = Intent(context, targetActivity)
        if (extras != null) intent.putExtras(extras)
        if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (finishCurrent && context is Activity) context.finish()
    }

    fun loadIcon(context: Context, packageName: String): Drawable? = try {
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * Falls back to the package name when the app is not installed.
     */
    fun loadLabel(context: Context, packageName: String): String = try {
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun getWindowInfo(context: Context): WindowInfo {
        val metrics = context.resources.displayMetrics
        return WindowInfo(Size(metrics.widthPixels, metrics.heightPixels), metrics.density)
    }

    fun screenSize(activity: Activity): Rect =
        getWindowInfo(activity).bounds.let { Rect(0, 0, it.width, it.height) }

    class WindowInfo(val bounds: Size, val density: Float)
}

/**
 * A byte count split into a number and its unit: 1536 gives "1.5" and "KB".
 */
class SizeText(val value: String, val unit: String) {
    val text get() = "$value $unit"
}

fun formatSize(bytes: Long): SizeText {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var index = 0
    while (value >= 1024 && index < units.lastIndex) {
        value /= 1024
        index++
    }
    val number = if (index == 0) bytes.toString() else String.format(Locale.US, "%.1f", value)
    return SizeText(number, units[index])
}

/**
 * A click within 500 ms of the view's last accepted one is dropped, so a double tap cannot open a
 * page twice.
 */
fun View.onClickWithDebounce(interval: Long = 500L, action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            action()
        }
    }
}

fun Context.startActivityWithAnim(cls: Class<*>, bundle: Bundle?, finish: Boolean) {
    ActivityNavigator.navigate(this, cls, bundle, finish)
    (this as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}
