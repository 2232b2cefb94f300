/*
 * Answers the sync framework's callbacks for an account sync. The pre-sync check reports true. A
 * sync whose extras set "force" reports an empty result and calls AppInitializer.start(). A
 * cancelled sync also calls AppInitializer.start().
 */
package unnamed

import android.accounts.Account
import android.content.SyncResult
import android.os.Build
import android.os.Bundle

class AccountSyncAdapter : AbstractSyncAdapter() {

    override fun onPreSync(preSyncCallback: PreSyncCallback?) {
        try {
            preSyncCallback?.onResult(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun performSync(callback: SyncCallback?, authority: String?, account: Account?, bundle: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ApiCompat.setup()
        }
        try {
            // A null bundle yields null here, which is not true, so it falls through to the plain
            // result at the end; "ignore_backoff" set together with "force" reports
            // ALREADY_IN_PROGRESS instead.
            if (bundle?.getBoolean(TAG_FORCE, false) == true) {
                if (bundle.getBoolean("ignore_backoff", false)) {
                    callback?.onResult(SyncResult.ALREADY_IN_PROGRESS)
                    return
                }
                callback?.onResult(SyncResult())
                AppInitializer.start()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        callback?.onResult(SyncResult())
    }

    override fun onSyncCanceled(callback: SyncCallback?) {
        AppInitializer.start()
    }

    companion object {
        private const val TAG_FORCE = "force"
    }
}
