/*
 * Encodes size SecureRandom bytes as unpadded, single-line, URL-safe Base64; the default 32 bytes
 * yield 43 characters.
 */
package com.fenletix.android.support

import android.util.Base64
import java.security.SecureRandom

fun generateToken(size: Int = 32): String {
	val randomBytes = ByteArray(size)
	SecureRandom().nextBytes(randomBytes)
	return Base64.encodeToString(randomBytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
}
