package unnamed

/**
 * Calculates the modular difference between subtrahend and minuend. The difference is always
 * non-negative.
 */
private fun modularDistance(minuend: Int, subtrahend: Int, modulus: Int): Int {
    // Reducing both values first keeps the subtraction within Int range.
    val minuendReduced = minuend.floorMod(modulus)
    val subtrahendReduced = subtrahend.floorMod(modulus)
    return (minuendReduced - subtrahendReduced).floorMod(modulus)
}

/**
 * Gives the last value reached from start by step without passing end. Example: 0, 10, 3 gives
 * distance 1 and result 9. A zero step throws.
 */
internal fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    if (step > 0) {
        val range = modularDistance(end, start, step)
        return if (start < end) end - range else end
    }
    if (step < 0) {
        val range = modularDistance(start, end, -step)
        return if (start > end) end + range else end
    }
    throw IllegalArgumentException("Step is zero.")
}

/**
 * Calculates the modulus in the range `0 <= this < modulus` of the receiver.
 *
 * Note that this is **different** than the result of the [Int.rem] operator.
 *
 * The result is always non-negative, while the result of `%` operation on negative arguments can be
 * negative.
 */
private fun Int.floorMod(modulus: Int): Int {
    // Example: -7 % 3 is -1, so the result is 2.
    val remainder = this % modulus
    return if(remainder < 0) remainder + modulus else remainder
}
