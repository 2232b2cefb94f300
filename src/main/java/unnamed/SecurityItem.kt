package unnamed

/**
 * One row of the Wi-Fi security check. The adapter knows the same row as NetSecurityItem and reads
 * it as title / isDone / isSafe; isRisky is set true when the check passes.
 */
class SecurityItem(var description: String, var isScanned: Boolean, var isRisky: Boolean) {
    val title: String get() = description
    val isDone: Boolean get() = isScanned
    val isSafe: Boolean get() = isRisky
}

typealias NetSecurityItem = SecurityItem
