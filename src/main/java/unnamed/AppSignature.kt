/*
 * Builds a colon-separated string of Base64 SHA-1 digests, one for each signing certificate of the
 * app's own package. It returns an empty string when the package or the algorithm cannot be found.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun computeSignatureHash(ctx: Context): String {
    try {
        val packageInfo = ctx.packageManager.getPackageInfo(
            ctx.packageName,
            PackageManager.GET_SIGNATURES
        )

        val signaturesHashes = StringBuilder()
        val sha1 = MessageDigest.getInstance("SHA1")

        // digest() resets the MessageDigest, so each signature is hashed on its own.
        // Base64.DEFAULT ends each hash with a line break, which stays before its colon.
        for (signature in packageInfo.signatures!!) {
            sha1.update(signature.toByteArray())
            val sigHash = Base64.encodeToString(sha1.digest(), Base64.DEFAULT)

            signaturesHashes.append(sigHash).append(":")
        }

        // Remove trailing colon
        if (signaturesHashes.length > 0) {
            signaturesHashes.setLength(signaturesHashes.length - 1)
        }

        return signaturesHashes.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        return ""
    } catch (e: NoSuchAlgorithmException) {
        return ""
    }
}
