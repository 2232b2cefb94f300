package unnamed

import com.facebook.internal.instrument.errorreport.ErrorReportData

internal object ReportComparator: Comparator<ErrorReportData> {
    /**
     * Defers to ErrorReportData's own ordering, which decides which reports are sent.
     */
    override fun compare(object1: ErrorReportData, o1: ErrorReportData): Int {
        return object1.compareTo(o1)
    }
}
