/*
 * Int and Long helpers for clamping to bounds, building descending progressions and half-open
 * ranges, and drawing a random value from a range.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.random.Random
import kotlin.random.nextInt

fun Int.coerceAtLeast(minimumValue: Int): Int {
    if (this < minimumValue) return minimumValue
    else return this
}
fun Long.coerceAtLeast(minimumValue: Long): Long {
    if (this < minimumValue) return minimumValue
    else return this
}
fun Int.coerceAtMost(maximumValue: Int): Int {
    if (this > maximumValue) return maximumValue
    else return this
}
fun Long.coerceAtMost(maximumValue: Long): Long {
    if (this > maximumValue) return maximumValue
    else return this
}
/**
 * An empty range throws. For example, 5.coerceIn(0, 3) gives 3.
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

fun IntRange.randomOf(random: Random): Int {
    try {
        return random.nextInt(this)
    } catch (e: IllegalArgumentException) {
        throw NoSuchElementException(e.message)
    }
}

infix fun Int.until(to: Int): IntRange {
    // to - 1 would overflow at Int.MIN_VALUE, so an empty range is returned instead. For example,
    // 0 until 3 is 0..2.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}
