/*
 * Completes each sync with a non-null callback at once by handing it a new SyncResult, and answers
 * a cancel by calling cancel(false) on the canceler; exceptions from either call are printed, not
 * rethrown.
 */
package unnamed

import android.accounts.Account
import android.content.SyncResult
import android.os.Bundle

class SyncAdapterImpl : AbstractSyncAdapter() {
    override fun performSync(syncCallback: SyncCallback?, authority: String?, account: Account?, extras: Bundle?) {
        try {
          syncCallback?.onResult(SyncResult())
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onSyncCanceled(syncCallback: SyncCallback?) {
        //NO-OP
    }

    override fun cancelSync(canceler: SyncCanceler?) {
        try {
            canceler?.cancel(false)
        }catch (e: Exception){
            e.printStackTrace()
        }
      }


}
