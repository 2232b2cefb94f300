/*
 * Checks PermissionUtils' request for all-files storage access, which the tests control through
 * the MANAGE_EXTERNAL_STORAGE app op. When access is missing, request starts an activity for
 * result, and no callback fires until that result returns. The app op mode at that point then
 * decides between granted and denied, and a grant also removes the fragment. When access is
 * already held, onGranted fires at once and nothing is started.
 */
package unnamed

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Looper
import android.os.Process
import androidx.fragment.app.FragmentActivity
import com.lanmelix.maxclean.master.utils.permissionx.MaxPermissionXFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    /**
     * A FragmentActivity is needed because the request works through its supportFragmentManager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A list records both the order and the number of callbacks, so a double report would fail the
     * equality checks.
     */
    private val results = mutableListOf<String>()
    private val callback = object : PermissionCallback {
        override fun onGranted() { results += "granted" }
        override fun onDenied() { results += "denied" }
    }

    private fun setStorageAccess(mode: Int) {
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Sets the mode for this process's uid and package, which is the pair the request checks.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.packageName, mode)
    }

    /** Asks through the fragment, then comes back from the settings screen with access as [mode]. */
    private fun requestAndReturnWith(mode: Int) {
        // Access starts refused, so request must ask instead of answering at once.
        setStorageAccess(AppOpsManager.MODE_ERRORED)
        PermissionUtils.getInstance().request(Activity::class.java, activity, callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), results)
        // Keeps the started intent, so the result below can be delivered for it.
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        setStorageAccess(mode)
        // The result code is always RESULT_CANCELED. The outcome depends only on the app op mode
        // set just before it.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun grantedInSettingsReachesOnGrantedAndTheFragmentLeaves() {
        requestAndReturnWith(AppOpsManager.MODE_ALLOWED)
        assertEquals(listOf("granted"), results)
        // The fragment is looked up by the name of the class passed as request's first argument;
        // null means it was removed.
        assertNull(activity.supportFragmentManager.findFragmentByTag(Activity::class.java.name))
    }

    @Test
    fun refusedInSettingsReachesOnDenied() {
        requestAndReturnWith(AppOpsManager.MODE_ERRORED)
        assertEquals(listOf("denied"), results)
    }

    @Test
    fun accessAlreadyHeldIsGrantedWithoutAsking() {
        setStorageAccess(AppOpsManager.MODE_ALLOWED)
        PermissionUtils.getInstance().request(Activity::class.java, activity, callback)
        assertEquals(listOf("granted"), results)
        // Null means nothing was started for result.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
