/*
 * Account authenticator that takes part in Android's account framework but performs no work: every
 * override returns null and none uses the response callback. It therefore supplies no properties,
 * accounts, credentials, tokens, labels or feature answers.
 */
package unnamed

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

/**
 * Only hands the context to AbstractAccountAuthenticator; no state is kept.
 */
class StubAuthenticator(context: Context) :
        AbstractAccountAuthenticator(context) {
    override fun editProperties(
            response: AccountAuthenticatorResponse?,
            accountType: String?
    ): Bundle? {
        return null
    }

    override fun addAccount(
            response: AccountAuthenticatorResponse?,
            accountType: String?,
            authTokenType: String?,
            requiredFeatures: Array<String>?,
            options: Bundle?
    ): Bundle? {
        return null
    }

    override fun confirmCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            options: Bundle?
    ): Bundle? {
        return null
    }

    /**
     * No token is produced for any account or token type.
     */
    override fun getAuthToken(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
    ): Bundle? {
        return null
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? {
        return null
    }

    override fun updateCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
    ): Bundle? {
        return null
    }

    /**
     * Gives no answer bundle, whatever features are asked for.
     */
    override fun hasFeatures(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            features: Array<String>?
    ): Bundle? {
        return null
    }
}
