/*
 * Checks copied library helpers at their edges. It covers radix parsing at the Int and Long limits
 * and with bad input, CharProgression's last element, standard ranges and coerceIn. It also covers
 * code verifier generation and validation, and computeSignatureHash for a package with two
 * signatures.
 */
package unnamed

import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryCopiesTest {
    @Test
    fun parsersStopAtTheLimitsOfTheirType() = with(StringNumberConversions) {
        assertEquals(Int.MAX_VALUE, "2147483647".toIntOrNullWithRadix(10))
        // One past Int.MAX_VALUE must give null instead of wrapping around.
        assertNull("2147483648".toIntOrNullWithRadix(10))
        // Int.MIN_VALUE's magnitude is one more than Int.MAX_VALUE, so negative parsing must not
        // overflow on the last digit.
        assertEquals(Int.MIN_VALUE, "-2147483648".toIntOrNullWithRadix(10))
        // ff in base 16 is 15 × 16 + 15 = 255, and the minus sign applies to it.
        assertEquals(-255, "-ff".toIntOrNullWithRadix(16))
        assertNull("+".toIntOrNullWithRadix(10))
        assertNull("12a".toIntOrNullWithRadix(10))
        assertEquals(Long.MIN_VALUE, "-9223372036854775808".toLongOrNullWithRadix(10))
        assertNull("9223372036854775808".toLongOrNullWithRadix(10))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aRadixOutsideTwoToThirtySixThrows() {
        // A radix of 37 throws instead of returning null.
        with(StringNumberConversions) { "1".toIntOrNullWithRadix(37) }
    }

    @Test
    fun charProgressionEndsOnTheLastReachedValue() {
        val up = CharProgression('a', 'f', 2)
        // Stepping by 2 from 'a' gives a, c, e; the next step, g, passes 'f', so last is 'e'.
        assertEquals('e', up.last)
        assertEquals(listOf('a', 'c', 'e'), up.toList())
        // From 'e' down by 3 gives e, b; three below 'b' is before 'a', so the progression stops.
        assertEquals(listOf('e', 'b'), CharProgression('e', 'a', -3).toList())
    }

    @Test
    fun rangesKeepTheirEdgeCases() {
        // An exclusive end of Int.MIN_VALUE must give an empty range rather than underflow.
        assertTrue((0 until Int.MIN_VALUE).isEmpty())
        assertEquals(listOf(5, 4, 3), (5 downTo 3).toList())
        assertEquals(3, 7.coerceIn(1, 3))
    }

    @Test
    fun generatedCodeVerifiersAreValid() {
        // Twenty runs exercise the generator's random output.
        repeat(20) { assertTrue(isValidCodeVerifier(generateCodeVerifier())) }
        assertFalse(isValidCodeVerifier("a".repeat(42)))
        // 42 letters are refused. Adding '+' brings the length to 43, and the value is still
        // refused because of the '+'.
        assertFalse(isValidCodeVerifier("a".repeat(42) + "+"))
    }

    @Test
    fun signatureHashHashesEachSignatureOnItsOwn() {
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // Signature("0102") holds the bytes 1 and 2, and both signatures are equal.
        info.signatures = arrayOf(Signature("0102"), Signature("0102"))
        // Base64.DEFAULT appends a line break, so each expected part ends with one.
        val one = Base64.encodeToString(MessageDigest.getInstance("SHA1").digest(byteArrayOf(1, 2)), Base64.DEFAULT)
        // "$one:$one" proves each signature is hashed separately and the results are joined with
        // ':'.
        assertEquals("$one:$one", computeSignatureHash(app))
    }
}
