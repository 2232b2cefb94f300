package unnamed

import com.facebook.internal.instrument.errorreport.ErrorReportData

internal object ReportComparator: Comparator<ErrorReportData> {
    /**
     * Defers to ErrorReportData's own ordering, which decides which reports are sent.
     */
    override fun compare(first: ErrorReportData, second: ErrorReportData): Int {
        return first.compareTo(second)
    }
}
