/*
 * Checks the keep-alive pieces. It confirms that binding SyncService yields an adapter. It checks
 * that AccountSyncAdapter, given force and ignore_backoff extras, marks the sync as already in
 * progress, and that SyncAdapterImpl leaves a result with no retry flag and no error. It also
 * checks that ServiceStarter.startServices schedules one job and starts MasterLService.
 */
package unnamed

import android.accounts.Account
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.SyncResult
import android.os.Bundle
import com.coke.newyork.suanglive.MasterLService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepAliveTest {
    private val app = RuntimeEnvironment.getApplication()
    private val account = Account("max", "com.lanmelix.maxclean.master.account")

    private fun sync(extras: Bundle): SyncResult {
        // Only checks that the service binds. The sync itself runs on a separately created
        // AccountSyncAdapter, with a null provider client.
        val adapter = Robolectric.setupService(SyncService::class.java).onBind(null)
        assertTrue(adapter != null)
        val result = SyncResult()
        AccountSyncAdapter().onPerformSync(account, extras, "com.lanmelix.maxclean.master.sync", null, result)
        return result
    }

    @Test
    fun forcedSyncWithIgnoreBackoffReportsAlreadyInProgress() {
        val result = sync(Bundle().apply { putBoolean("force", true); putBoolean("ignore_backoff", true) })
        assertTrue(result.syncAlreadyInProgress)
    }

    @Test
    fun syncAdapterImplReportsAnEmptyResult() {
        AppContext.context = app
        // tooManyRetries starts true, so the assert below proves the sync cleared it rather than
        // just leaving it unset.
        val result = SyncResult().apply { tooManyRetries = true }
        SyncAdapterImpl().onPerformSync(account, Bundle(), "a", null, result)
        assertFalse(result.tooManyRetries)
        assertFalse(result.hasError())
    }

    @Test
    fun startServicesSchedulesTheJobAndStartsTheService() {
        ServiceStarter.startServices(app)
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        // Exactly one job must be pending after startServices.
        assertEquals(1, jobs.size)
        // generateSequence drains every recorded service start up to the first null. contains lets
        // other starts and their order vary.
        val started = generateSequence { shadowOf(app).nextStartedService }.map { it.component }.toList()
        assertTrue(started.contains(ComponentName(app, MasterLService::class.java)))
    }
}
