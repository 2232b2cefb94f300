package unnamed

/**
 * Radix checks and digit values for the parsers in StringNumberConversions.
 */
object RadixUtils {
    /**
     * Throws IllegalArgumentException for a radix outside 2..36, the radixes Character knows.
     */
    fun checkRadix(radix: Int): Int {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX}..${Character.MAX_RADIX}")
        }
        return radix
    }

    /**
     * The value of char as a digit in radix, or -1 when it is not one.
     */
    fun digitOf(char: Char, radix: Int): Int = Character.digit(char.code, radix)
}
