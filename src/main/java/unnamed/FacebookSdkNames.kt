package unnamed

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

// The Facebook SDK's own classes (facebook-core), under the names that BillingCacheManager calls
// them by.
typealias CrashGuard = CrashShieldHandler
typealias InAppPurchaseTracker = InAppPurchaseBillingClientWrapper

fun CrashShieldHandler.isDisabled(o: Any): Boolean = isObjectCrashing(o)

fun InAppPurchaseBillingClientWrapper.Companion.getPurchaseMap(): MutableMap<String, org.json.JSONObject> = purchaseDetailsMap
