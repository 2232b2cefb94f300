/*
 * Wraps a char progression: it rejects a zero step or Int.MIN_VALUE and snaps last to the final
 * value actually reached, then iterates through Kotlin's own CharProgression.
 */
package unnamed

open class CharProgression

constructor(first: Char, last: Char, step: Int) : Iterable<Char> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Char = first
    // For example, 'a'..'e' with step 3 gives last 'd'.
    val last: Char = progressionLastElement(first.code, last.code, step).toChar()
    private val step: Int = step

    override fun iterator(): CharIterator = kotlin.ranges.CharProgression.fromClosedRange(first, this.last, step).iterator()

    companion object
}
