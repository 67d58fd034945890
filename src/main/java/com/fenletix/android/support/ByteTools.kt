/*
 * Renders bytes as text, by default two uppercase hex digits each, separated by spaces.
 */
package com.fenletix.android.support

fun ByteArray.format(separator: String = " ", prefix: String = "",
					 format: String = "%02X") = joinToString(separator = separator, prefix = prefix) {
	format.format(it)
}
