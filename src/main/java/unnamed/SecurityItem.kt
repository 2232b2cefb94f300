package unnamed

/**
 * One row of the Wi-Fi security check: its text, whether it has been checked, and whether the
 * check passed.
 */
class SecurityItem(var description: String, var isScanned: Boolean, var isPassed: Boolean)
