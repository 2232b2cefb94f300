/*
 * Filename filter accepting names that start with error_log_, continue with one or more digits and
 * end in json.
 */
package unnamed

import java.io.File
import java.io.FilenameFilter

internal object ErrorLogFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean {
        val pattern = String.format("^%s[0-9]+.json$", "error_log_")
        return Regex(pattern).matches(name)
    }
}
