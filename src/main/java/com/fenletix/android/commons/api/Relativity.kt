/*
 * Two-value tag that distinguishes TRUE values from RELATIVE ones.
 */
package com.fenletix.android.commons.api

enum class Relativity {
	TRUE,
	RELATIVE
}
