package unnamed

/**
 * String to number parsing that returns `null` instead of throwing on invalid input.
 */
open class StringNumberConversions : NumberParsingBase() {
    companion object {
        /**
         * Parses the string as an [Int] number and returns the result or `null` if the string is not a valid representation of a number.
         */
        @JvmStatic
        fun String.toIntOrNull(): Int? = toIntOrNullWithRadix(10)

        /**
         * Parses the string as an [Int] number and returns the result
         * or `null` if the string is not a valid representation of a number.
         */
        @JvmStatic
        fun String.toIntOrNullWithRadix(radix: Int): Int? {
            val start: Int
            val isNegative: Boolean
            val limit: Int

            // checkRadix runs before the empty-string check, so an empty string with a bad radix
            // still reaches it.
            RadixUtils.checkRadix(radix)

            val length = this.length
            if (length == 0) return null

            val firstChar = this[0]
            // '+' and '-' sort below '0'. Any other leading char below '0' makes the result null.
            if (firstChar < '0') { // Possible leading "+" or "-"
                // A lone sign has no digits.
                if (length == 1) return null

                start = 1
                if (firstChar == '-') {
                    isNegative = true
                    limit = Int.MIN_VALUE
                } else if (firstChar == '+') {
                    isNegative = false
                    limit = -Int.MAX_VALUE
                } else return null
            } else {
                start = 0
                isNegative = false
                limit = -Int.MAX_VALUE
            }
            // This bound holds for the largest radix, so limit / radix is computed only once the
            // accumulator crosses it.
            val limitForMaxRadix = -59652323

            // Accumulated as a negative number so that Int.MIN_VALUE fits
            var result = 0
            var limitBeforeMul = limitForMaxRadix

            for (i in start until length) {
                val newResult = with(result) result@ {
                    val digit = RadixUtils.digitOf(this@toIntOrNullWithRadix[i], radix)
                    if (digit < 0) {
                        return null
                    }
                    // Multiplying past limitBeforeMul would overflow, so it is rechecked against
                    // the exact bound for this radix.
                    if (this < limitBeforeMul) {
                        if (limitBeforeMul == limitForMaxRadix) {
                            limitBeforeMul = limit / radix

                            if (this < limitBeforeMul) {
                                return null
                            }
                        } else {
                            return null
                        }
                    }
                    val next = this * radix

                    // For radix 10, "2147483648" gives next = -2147483640 < -2147483647 + 8, so
                    // null. "-2147483648" passes, because its limit is Int.MIN_VALUE.
                    if (next < limit + digit) {
                        return null
                    }
                    return@result next - digit
                }
                result = newResult
            }

            // The positive limit is -Int.MAX_VALUE, so negating here cannot overflow.
            return if (isNegative) result else -result
        }



        /**
         * Parses the string as a [Long] number and returns the result or `null` if the string is not a valid representation of a number.
         */
        @JvmStatic
        fun String.toLongOrNull(): Long? = toLongOrNullWithRadix(10)

        /**
         * Parses the string as a [Long] number and returns the result
         *  or `null` if the string is not a valid representation of a number.
         */
        @JvmStatic
        fun String.toLongOrNullWithRadix(radix: Int): Long? {
            val start: Int
            val isNegative: Boolean
            val limit: Long

            RadixUtils.checkRadix(radix)

            val length = this.length
            if (length == 0) return null

            val firstChar = this[0]
            // Same sign handling as the Int version: a lone sign or another char below '0' gives
            // null.
            if (firstChar < '0') { // Possible leading sign
                if (length == 1) return null

                start = 1
                if (firstChar == '-') {
                    isNegative = true
                    limit = Long.MIN_VALUE
                } else if (firstChar == '+') {
                    isNegative = false
                    limit = -Long.MAX_VALUE
                } else return null
            } else {
                start = 0
                isNegative = false
                limit = -Long.MAX_VALUE
            }
            // Max-radix bound, with limit / radix computed only once it is crossed.
            val limitForMaxRadix = -256204778801521550L

            // Accumulated as a negative number so that Long.MIN_VALUE fits
            var result = 0L
            var limitBeforeMul = limitForMaxRadix

            for (i in start until length) {
                val digit = RadixUtils.digitOf(this[i], radix)
                if (digit < 0) {
                    return null
                }
                if (result < limitBeforeMul) {
                    if (limitBeforeMul == limitForMaxRadix) {
                        limitBeforeMul = limit / radix

                        if (result < limitBeforeMul) {
                            return null
                        }
                    } else {
                        return null
                    }
                }
                result *= radix

                // Checked before subtracting, so the result never goes below the limit.
                if (result < limit + digit) {
                    return null
                }
                result -= digit
            }

            // The positive limit is -Long.MAX_VALUE, so negating here cannot overflow.
            return if (isNegative) result else -result
        }
    }
}
