/*
 * Pairs a file with its size and a mutable selection flag.
 */
package unnamed

import java.io.File

data class CleanFile(
    val file: File,
    val size: Long,
    var select: Boolean,
) {
    // A found file, selected.
    constructor(file: File, size: Long) : this(file, size, true)
}
