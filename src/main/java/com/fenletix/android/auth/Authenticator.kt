package com.fenletix.android.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

/**
 * Stub account authenticator. Adding accounts and confirming credentials return null;
 * all other operations are not supported.
 */
internal class Authenticator(context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * Editing properties is not supported.
     */
    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle { throw UnsupportedOperationException() }

    /**
     * We don't allow adding accounts from the system, so we'll always return null here instead of an intent to
     * add an account. Normally you would take out this method but it's abstract
     * so we have to override it.
     */
    override fun addAccount(response: AccountAuthenticatorResponse, accountType: String, authTokenType: String, requiredFeatures: Array<out String>, options: Bundle): Bundle? = null

    /**
     * Credentials are not confirmed; always returns null.
     */
    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle): Bundle? = null

    /**
     * Getting an auth token is not supported.
     */
    override fun getAuthToken(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, options: Bundle): Bundle { throw UnsupportedOperationException() }

    /**
     * Auth token labels are not supported.
     */
    override fun getAuthTokenLabel(authTokenType: String): String { throw UnsupportedOperationException() }

    /**
     * Updating credentials is not supported.
     */
    override fun updateCredentials(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, options: Bundle): Bundle { throw UnsupportedOperationException() }

    /**
     * Checking features is not supported.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle { throw UnsupportedOperationException() }


}
