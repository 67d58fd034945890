/*
 * Exposes the signed-in state and a mutable, nullable account token.
 */
package com.fenletix.android.commons.api

interface IApplicationAccount {
	val isSignedIn: Boolean
	var token: String?
}
