package unnamed

import java.io.File

object FileScanner {
    /**
     * Walks every file under root and hands over those the filter accepts; folders it cannot read
     * are skipped.
     */
    fun scan(root: File, filter: (File) -> Boolean, onFile: (File) -> Unit) {
        root.walkTopDown().filter { it.isFile && filter(it) }.forEach(onFile)
    }
}
