package unnamed

/**
 * Head node; it cannot be removed.
 */
open class HeadNode : j10() {
    override fun q(): Boolean = false
    /**
     * Always throws. Code that removes nodes must skip the head.
     */
    final override fun r(): Boolean = throw IllegalStateException("head cannot be removed")
}
