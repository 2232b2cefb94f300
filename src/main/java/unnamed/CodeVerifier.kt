/*
 * Generates and checks random verifier strings of 43 to 128 characters drawn from letters, digits
 * and "-._~".
 */
package unnamed

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

fun generateCodeVerifier(): String {
    val random = SecureRandom().asKotlinRandom()
    // Length is drawn from the inclusive range using the secure source, so every generated string
    // passes isValidCodeVerifier.
    val length = (43..128).random(random)
    val allowedChars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + listOf('-', '.', '_', '~')
    return (1..length)
        .map { allowedChars.random(random) }
        .joinToString("")
}

fun isValidCodeVerifier(verifier: String?): Boolean {
    return !verifier.isNullOrEmpty() &&
            verifier.length >= 43 &&
            verifier.length <= 128 &&
            Regex("^[-._~A-Za-z0-9]+$").matches(verifier)
}
