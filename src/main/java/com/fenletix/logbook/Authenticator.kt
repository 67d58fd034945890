/*
 * Account authenticator that does no real work. Editing properties, getting tokens or labels,
 * updating credentials and checking features all throw UnsupportedOperationException. Adding an
 * account and confirming credentials return null instead.
 */
package com.fenletix.logbook

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

class Authenticator(context: Context) : AbstractAccountAuthenticator(context) {
	override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle {
		throw UnsupportedOperationException()
	}

	override fun getAuthToken(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, options: Bundle): Bundle {
		throw UnsupportedOperationException()
	}

	override fun getAuthTokenLabel(authTokenType: String): String {
		throw UnsupportedOperationException()
	}

	override fun updateCredentials(response: AccountAuthenticatorResponse, account: Account, authTokenType: String, options: Bundle): Bundle {
		throw UnsupportedOperationException()
	}

	override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle {
		throw UnsupportedOperationException()
	}

	/**
	 * Returns a null Bundle without using response or any option, so adding an account builds no
	 * result here.
	 */
	override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?,
	                        authTokenType: String?, requiredFeatures: Array<out String>?, options: Bundle?)
			: Bundle? = null

	/**
	 * Also returns null and never reads the account or options, so credentials are not checked.
	 */
	override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?)
			: Bundle? = null
}
