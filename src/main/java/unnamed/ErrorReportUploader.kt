/*
 * Collects valid saved error reports, sorts them, and uploads at most 1000 in one "error_reports"
 * request. Reports are cleared only after a successful response, so failed uploads leave the files
 * for a later attempt. sendReport saves a single report, while uploading is gated on app-event
 * logging and on data processing not being restricted.
 */
package unnamed

import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.Utility
import androidx.annotation.RestrictTo
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.errorreport.ErrorReportData

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ErrorReportUploader {
    @JvmStatic
    fun getReportFiles(): Array<File> {
        // Without a report directory, an empty array is returned and the upload finds nothing to
        // send.
        val dir = InstrumentUtility.getInstrumentReportDir() ?: return arrayOf()
        return dir.listFiles(ErrorLogFilter)
    }

    @JvmStatic
    fun sendIfEnabled() {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            uploadReports()
        }
    }

    @JvmStatic
    fun sendReport(report: String) {
        try {
            val errorReport = ErrorReportData(report)
            // Exceptions from parsing or saving are dropped, so callers see none from here.
            errorReport.save()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (Utility.isDataProcessingRestricted) {
            return
        }
        val reportFiles = getReportFiles()
        val errorReportList = mutableListOf<ErrorReportData>()
        for (file in reportFiles) {
            val errorReport = ErrorReportData(file)
            // Invalid files are skipped, so this call neither sends nor clears them.
            if (errorReport.isValid) {
                errorReportList.add(errorReport)
            }
        }
        // Sorting happens before the 1000 cap, so the cap keeps the first 1000 in ErrorReportData
        // order.
        errorReportList.sortWith(ReportComparator)
        val errorReportJSONArray = JSONArray()
        for (i in errorReportList.indices) {
            // With 1,500 valid reports, indices 0 to 999 are sent and the remaining 500 stay
            // untouched.
            if (i >= 1000) {
                break
            }
            errorReportJSONArray.put(errorReportList[i])
        }
        InstrumentUtility.sendReports("error_reports", errorReportJSONArray,
            object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    try {
                        // Reports are deleted only when error is null, jsonObject is non-null and its
                        // "success" is true. Otherwise they stay for a later upload.
                        val error = response.error
                        if (error == null) {
                            val jsonObject = response.jsonObject
                            if (jsonObject != null) {
                                // getBoolean throws JSONException when "success" is missing; the
                                // catch below swallows it and the files stay in place.
                                val success = jsonObject.getBoolean("success")
                                if (success) {
                                    // take(1000) matches exactly the entries placed in the array,
                                    // so reports beyond the cap are not cleared.
                                    for (errorReport in errorReportList.take(1000)) {
                                        errorReport.clear()
                                    }
                                }
                            }
                        }
                    } catch (ignored: JSONException) {
                    }
                }
            })
    }
}
