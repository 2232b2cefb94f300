package unnamed

/**
 * Storage and RAM in bytes, as MemoryStatusProvider reads them.
 */
data class PhoneStorageInfo(
    val totalStorage: Long,
    val availableStorage: Long,
    val totalRam: Long,
    val availableRam: Long,
)
