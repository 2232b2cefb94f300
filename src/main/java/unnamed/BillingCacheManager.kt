package unnamed

import com.facebook.appevents.iap.InAppPurchaseLoggerManager
import com.facebook.appevents.iap.InAppPurchaseUtils
import android.content.Context

import androidx.annotation.RestrictTo

/**
 * Entry point for querying in-app purchases and clearing the cached purchase data.
 *
 * All entry points guard themselves with [CrashGuard].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class BillingCacheManager {

    /**
     * Passes the cached purchases and product details on, then clears the purchase map.
     */
    private fun clearPurchases() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            val tracker = InAppPurchaseTracker
            // The maps must be handed on before the purchase map is cleared, or filterPurchaseLogging would
            // get an empty map. The SKU map is kept.
            InAppPurchaseLoggerManager.filterPurchaseLogging(tracker.getPurchaseMap(), tracker.skuDetailsMap)
            tracker.getPurchaseMap().clear()
        } catch (throwable: Throwable) {
            CrashGuard.handleThrowable(throwable, this)
        }
    }

    companion object {
        @JvmField
        val instance: BillingCacheManager = BillingCacheManager()

        /**
         * Callbacks run once a purchase query has completed.
         */
        private val PurchaseClearTask: Runnable = object : Runnable {
            override fun run() {
                if (CrashGuard.isDisabled(this)) {
                    return
                }
                try {
                    runClear(instance)
                } catch (throwable: Throwable) {
                    CrashGuard.handleThrowable(throwable, this)
                }
            }
        }

        /**
         * Same work as PurchaseClearTask, used on the synchronous query path.
         */
        private val InAppClearTask: Runnable = object : Runnable {
            override fun run() {
                if (CrashGuard.isDisabled(this)) {
                    return
                }
                try {
                    runClear(instance)
                } catch (throwable: Throwable) {
                    CrashGuard.handleThrowable(throwable, this)
                }
            }
        }

        private fun runClear(manager: BillingCacheManager) {
            // Checks the guard for the class, not the instance that clearPurchases checks.
            if (CrashGuard.isDisabled(BillingCacheManager::class.java)) {
                return
            }
            try {
                manager.clearPurchases()
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(throwable, BillingCacheManager::class.java)
            }
        }

        /**
         * Queries in-app purchases when the billing library is present and the client is connected.
         */
        @JvmStatic
        fun queryInAppPurchases(context: Context) {
            if (CrashGuard.isDisabled(BillingCacheManager::class.java)) {
                return
            }
            try {
                // Without the billing library on the classpath, nothing is queried or cleared.
                if (InAppPurchaseUtils.getClass("com.android.billingclient.api.Purchase") == null) return
                val tracker = InAppPurchaseTracker.getOrCreateInstance(context)
                // A missing tracker or an unset flag skips the query, so the cached purchases stay
                // as they are.
                if (tracker == null || !InAppPurchaseTracker.isServiceConnected.get()) return
                if (InAppPurchaseLoggerManager.eligibleQueryPurchaseHistory()) {
                    tracker.queryPurchaseHistory("inapp", PurchaseClearTask)
                } else {
                    tracker.queryPurchase("inapp", InAppClearTask)
                }
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(throwable, BillingCacheManager::class.java)
            }
        }
    }
}
