package unnamed

internal object ReportComparator: Comparator<ErrorReport> {
    /**
     * Defers to ErrorReport's own ordering, which decides which reports are sent.
     */
    override fun compare(object1: ErrorReport, o1: ErrorReport): Int {
        return object1.compareTo(o1)
    }
}
