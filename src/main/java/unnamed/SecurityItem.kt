package unnamed

/**
 * One row of the Wi-Fi security check. The adapter knows the same row as NetSecurityItem and reads
 * it as title / isDone / isSafe; isPassed is set true when the check passes.
 */
class SecurityItem(var description: String, var isScanned: Boolean, var isPassed: Boolean) {
    val title: String get() = description
    val isDone: Boolean get() = isScanned
    val isSafe: Boolean get() = isPassed
}

typealias NetSecurityItem = SecurityItem
