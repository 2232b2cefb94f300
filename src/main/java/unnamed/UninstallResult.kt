package unnamed

/** What the system uninstaller answered for one package. */
data class UninstallResult(val success: Boolean, val packageName: String)
