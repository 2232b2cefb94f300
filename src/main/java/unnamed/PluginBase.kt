/*
 * Base type whose identity is its getId value: equality needs the same runtime class and equal
 * ids, and hashCode follows the id.
 */
package unnamed

abstract class PluginBase {
    abstract fun getId(): String

    open fun getDisplayName(): String? {
        return null
    }

    open fun getDefaultConfig(): String {
        return ""
    }

    open fun getArgs(): Array<String?> {
        return arrayOfNulls<String>(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass is compared, two different subclasses with the same id are not equal.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as PluginBase
        return getId() == that.getId()
    }


    override fun hashCode(): Int {
        return getId().hashCode()
    }
}
