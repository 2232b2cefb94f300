package unnamed

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import android.os.Process
import java.util.concurrent.CountDownLatch

fun interface PreSyncCallback {
    fun onResult(allowed: Boolean)
}

fun interface SyncCanceler {
    fun cancel(interrupt: Boolean)
}

/** Where a sync reports its result. */
fun interface SyncCallback {
    fun onResult(result: SyncResult)
}

/** The Android P+ setup a sync runs on: the sync thread keeps the default thread priority. */
object ApiCompat {
    fun setup() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT)
    }
}

/**
 * The sync adapter base: the system's sync requests reach performSync with a callback that fills
 * the system's SyncResult, and a cancel reaches onSyncCanceled.
 */
abstract class AbstractSyncAdapter : AbstractThreadedSyncAdapter(AppContext.context, true) {
    open fun performSync(syncCallback: SyncCallback?, authority: String?, account: Account?, extras: Bundle?) =
        syncCallback?.onResult(SyncResult())

    open fun onSyncCanceled(syncCallback: SyncCallback?) {}

    open fun cancelSync(canceler: SyncCanceler?) {}

    open fun onPreSync(preSyncCallback: PreSyncCallback?) = preSyncCallback?.onResult(true)

    override fun onPerformSync(
        account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult
    ) {
        var allowed = false
        onPreSync { allowed = it }
        if (!allowed) return
        val done = CountDownLatch(1)
        performSync({ result -> copy(result, syncResult); done.countDown() }, authority, account, extras)
        done.await()
    }

    override fun onSyncCanceled() {
        onSyncCanceled { }
        cancelSync { }
    }

    private fun copy(from: SyncResult, to: SyncResult) {
        to.syncAlreadyInProgress = from.syncAlreadyInProgress
        to.tooManyDeletions = from.tooManyDeletions
        to.tooManyRetries = from.tooManyRetries
        to.databaseError = from.databaseError
        to.fullSyncRequested = from.fullSyncRequested
        to.partialSyncUnavailable = from.partialSyncUnavailable
        to.moreRecordsToGet = from.moreRecordsToGet
        to.delayUntil = from.delayUntil
    }
}

/** The application context that the sync adapters are made with, set by their service. */
object AppContext {
    lateinit var context: Context
}
