package unnamed

import com.facebook.FacebookSdk
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler

// The Facebook SDK's own classes (facebook-core), under the names that the SDK copies in this
// package call them by.
typealias CrashGuard = CrashShieldHandler
typealias CrashShield = CrashShieldHandler
typealias CrashShieldInit = ExceptionAnalyzer
typealias ThreadChecker = ThreadCheckHandler
typealias AnrReporter = ANRHandler
typealias ErrorReport = ErrorReportData
typealias ReportUtils = InstrumentUtility
typealias FeatureFlags = FacebookSdk
typealias SdkSettings = FacebookSdk
typealias InAppPurchaseTracker = InAppPurchaseBillingClientWrapper

fun CrashShieldHandler.isCrashing(o: Any): Boolean = isObjectCrashing(o)
fun CrashShieldHandler.isDisabled(o: Any): Boolean = isObjectCrashing(o)
fun CrashShieldHandler.isObjectDisabled(o: Any): Boolean = isObjectCrashing(o)

/**
 * Crash, error and ANR reports are only handled while the app logs its events automatically.
 */
fun FacebookSdk.isReportingEnabled(): Boolean = getAutoLogAppEventsEnabled()

fun InAppPurchaseBillingClientWrapper.Companion.getPurchaseMap(): MutableMap<String, org.json.JSONObject> = purchaseDetailsMap
